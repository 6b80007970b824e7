// Stand-in for the mail gateway that jallato.Net1 posts to (the real one can't be had here): it takes each
// document and writes it as one mail file into an outbox folder instead of sending it on.
// Run: java stubs/Pochta.java [port, 8025] [outbox folder, outbox]
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;

public class Pochta{
public static void main(String[] a) throws Exception{
int port=a.length>0?Integer.parseInt(a[0]):8025;
File dir=new File(a.length>1?a[1]:"outbox");dir.mkdirs();
HttpServer hs=HttpServer.create(new InetSocketAddress("localhost",port),0);
hs.createContext("/",ex->{
DataInputStream in=new DataInputStream(ex.getRequestBody());
String to=in.readUTF(),from=in.readUTF(),ver=in.readUTF(),text=in.readUTF(),ans="OK";
if(to.indexOf('@')<0)ans="Noto'g'ri manzil: "+to;
else{
String body;
if(text.startsWith("!"))body=text.substring(1).replace("\u00b0","\r\n");
else body="{\\rtf1\\ansi "+text.replace("\\","\\\\").replace("{","\\{").replace("}","\\}").replace("\u00b0","\\par ")+"}";
String mail="From: "+from+"\r\nTo: "+to+"\r\nSubject: Hujjat\r\nX-Mailer: "+ver+"\r\n\r\n"+body+"\r\n";
synchronized(Pochta.class){Files.write(new File(dir,(dir.list().length+1)+".eml").toPath(),mail.getBytes(StandardCharsets.UTF_8));}
}
ByteArrayOutputStream bo=new ByteArrayOutputStream();
new DataOutputStream(bo).writeUTF(ans);
ex.sendResponseHeaders(200,bo.size());
ex.getResponseBody().write(bo.toByteArray());ex.close();
});
hs.start();
System.out.println("Pochta listening on "+port+", outbox "+dir);
}
}
