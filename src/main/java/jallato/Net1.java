package jallato;

import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

// Sends the document to the mail gateway whose address the JAD attribute Pochta-URL holds.
public class Net1 implements Runnable{
// 5 sending, 1 sent, 2 failed, 7 the gateway's message is in word.mess
static int send;
static String to,text,ver,from;
public void send(){new Thread(this).start();}
public void run(){
try{
HttpConnection hc=(HttpConnection)Connector.open(MIDlet1.m.getAppProperty("Pochta-URL"));
hc.setRequestMethod(HttpConnection.POST);
DataOutputStream dos=hc.openDataOutputStream();
dos.writeUTF(to);dos.writeUTF(from);dos.writeUTF(ver);dos.writeUTF(text);dos.close();
if(hc.getResponseCode()!=200)throw new Exception();
DataInputStream dis=hc.openDataInputStream();
String ans=dis.readUTF();
dis.close();hc.close();
if(ans.equals("OK"))send=1;
else{word.mess=ans;send=7;}
}catch(Exception e){send=2;}
}
// Windows-1251 letters, read one char a byte, into their Unicode letters
public static char convert(char c){
if(c>=0xC0 && c<=0xFF)return (char)(c-0xC0+0x410);
if(c==0xA8)return '\u0401';
if(c==0xB8)return '\u0451';
return c;
}
}
