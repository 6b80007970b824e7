/*
 * Drives the headless phone from Phone to mail the typed document: the setup types a two-line
 * text, the helpers open the e-mail box from menu item 6 and the settings form from item 5, and
 * the tests run in name order, so the first send finds no gateway. The second starts
 * stubs/Pochta.java on port 8025 with a temporary outbox and checks the mail files it writes for
 * each format, and its reply to a bad address.
 */
package jallato;

import static jallato.Phone.*;
import static org.junit.Assert.*;

import java.io.File;
import java.net.Socket;
import java.nio.file.Files;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.TextField;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

// Sending by e-mail through the gateway from stubs/, and word.read
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class Net1Test{
/**
 * The 3.6 s wait lets the start screen pass before editing; the degree sign splits the text into
 * two lines.
 */
@BeforeClass public static void up() throws Exception{start();Thread.sleep(3600);cmd("Taxrirlash");put("hello{1}\u00b0world");cmd("Menyu");}

// menu item 6 then "Jonatish"; the status once the sending thread is done
static int send(String to) throws Exception{
key(54);
TextBox t=(TextBox)cur();
assertEquals("E-mail",t.getTitle());assertEquals(w.EMAIL,t.getString());
if(to!=null)t.setString(to);
cmd("Jonatish");
// Polls at most 50 times 100 ms while Net1.send still reads 5, sending.
for(int i=0;i<50 && Net1.send==5;i++)Thread.sleep(100);
Thread.sleep(400);
return Net1.send;
}
static void format(int f) throws Exception{
// Choice 0 gives the RTF body and choice 1 the plain one, as b_send checks.
key(53);Form fm=(Form)cur();((TextField)fm.get(1)).setString("to@mail.example");((ChoiceGroup)fm.get(3)).setSelectedIndex(f,true);cmd("Saqlash");
}
static String mail(File dir,int n) throws Exception{return new String(Files.readAllBytes(new File(dir,n+".eml").toPath()),"UTF-8");}

@Test public void a_noGateway() throws Exception{assertEquals(2,send("to@mail.example"));}
@Test public void b_send() throws Exception{
File dir=Files.createTempDirectory("outbox").toFile();
Process p=new ProcessBuilder(System.getProperty("java.home")+"/bin/java","stubs/Pochta.java","8025",dir.getPath()).inheritIO().start();
try{
// Retries the port for about ten seconds until the gateway takes connections.
for(int i=0;;i++){try{new Socket("localhost",8025).close();break;}catch(Exception e){if(i>100)throw e;Thread.sleep(100);}}
format(0);
assertEquals(1,send(null));
String m=mail(dir,1);
assertTrue(m.contains("To: to@mail.example"));assertTrue(m.contains("X-Mailer: 1.10R"));
assertTrue(m.contains("{\\rtf1\\ansi hello\\{1\\}\\par world"));
format(1);
assertEquals(1,send(null));
assertTrue(mail(dir,2).contains("\r\n\r\nhello{1}\r\nworld"));
// a wrong address comes back as the gateway's message, kept as the file "!Info"
assertEquals(7,send("nobody"));
assertTrue(store("!Info").contains("nobody"));
// The refused address wrote no third file.
assertEquals(2,dir.list().length);
}finally{p.destroy();}
}
@Test public void c_read(){
assertEquals("ab\u00b0cde\u0410",w.read("/jallato/t.txt").toString());
assertNull(w.read("/jallato/none.txt"));
}
}
