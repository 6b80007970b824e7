/*
 * Runs one MIDlet1 in the headless phone for every test, so each test starts from the screen and
 * document the one before left. edit and menu switch mode only when word.mnu (0 editing, 1 menu)
 * calls for it, and fresh clears the document through menu item 1. Tests press keys and commands,
 * then read word's fields: sbuf the whole text, ms the rows shown, ym and xm the cursor's row and
 * column.
 */
package jallato;

import static jallato.Phone.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

// The editor in one phone, in name order: the start first, the exit last.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class WordTest{
@BeforeClass public static void up() throws Exception{start();}

/**
 * cmdOf gives null for a label the current screen lacks, so the mode is checked first.
 */
static void edit() throws Exception{if(w.mnu==1)cmd("Taxrirlash");}
static void menu() throws Exception{if(w.mnu==0)cmd("Menyu");}
// A new, empty document
static void fresh() throws Exception{menu();key(49);cmd("Ha");}
static String doc(){return w.sbuf.toString();}

@Test public void a_start() throws Exception{
assertTrue(w.start);
Thread.sleep(3600);
// After the 3.6 s start screen the menu shows, where bgy is 35; in edit mode it is 0.
assertFalse(w.start);assertEquals(1,w.mnu);assertEquals(35,w.bgy);
assertSame(w,cur());assertNotNull(cmdOf("Taxrirlash"));
assertTrue(java.util.Arrays.asList(RecordStore.listRecordStores()).contains("Sozlamalar111222"));
}
@Test public void b_mode() throws Exception{
cmd("Taxrirlash");
assertEquals(0,w.mnu);assertEquals(0,w.bgy);
assertNotNull(cmdOf("Menyu"));assertNotNull(cmdOf("O'chirish"));assertNull(cmdOf("Taxrirlash"));
cmd("Menyu");
assertEquals(1,w.mnu);assertEquals(35,w.bgy);assertNotNull(cmdOf("Taxrirlash"));
// Key -10 switches the mode from either side.
key(-10);assertEquals(0,w.mnu);
key(-10);assertEquals(1,w.mnu);
}
@Test public void c_type() throws Exception{
fresh();edit();
key(52,52);
// Two presses of key 4 leave the second char of its set pending in kno and knum; the document
// shows it only after the 1.6 s wait.
assertEquals("ghi4",w.kno);assertEquals(1,w.knum);assertTrue(doc().startsWith(" "));
Thread.sleep(1600);
assertTrue(doc().startsWith("h "));
// another key commits the pending char at once; repeated presses wrap round the key's chars
key(50,50,50,50,50,50,50,53);
assertTrue(doc().startsWith("ha "));
Thread.sleep(1600);
key(35);
// Key # puts the degree sign, which the gateway turns into a line break.
assertTrue(doc().startsWith("haj\u00b0 "));
put("the quick brown fox jumps over the lazy dog");
Thread.sleep(400);
assertNotNull(w.ms[1]);
assertEquals(doc(),w.ms[0]+w.ms[1]+(w.ms[2]==null?"":w.ms[2]));
}
@Test public void d_delete() throws Exception{
fresh();edit();put("the quick brown fox jumps over the lazy dog");
key(-7);
// Key -7 deletes the char left of the cursor, here the final g.
assertTrue(doc().startsWith("the quick brown fox jumps over the lazy do "));
// at the start of the second row the last char of the first goes
w.ym=1;w.xm=0;int n=w.ms[0].length();String d=doc();
key(-7);
assertEquals(d.substring(0,n-1)+d.substring(n),doc());
w.ym=0;w.xm=0;
key(-7);
// At the very start nothing goes: 43 chars plus the three spaces of a fresh document, less the two
// deleted, leave 44.
assertEquals(doc().length(),44);
// with all the text gone the full redraw keeps an empty first row to type in
fresh();edit();w.xm=3;key(-7,-7,-7);assertEquals("",doc());
Thread.sleep(3300);
assertEquals("",w.ms[0]);assertEquals(0,w.ym);
put("x");assertEquals("x",doc());
}
@Test public void e_cursor() throws Exception{
fresh();edit();put("the quick brown fox jumps over the lazy dog");
w.ym=0;w.xm=0;
// Keys -4 and -3 move right and left, -2 and -1 down and up.
key(-4,-4);assertEquals(2,w.xm);
key(-3);assertEquals(1,w.xm);
key(-2);assertEquals(1,w.ym);
// Left from a row's start goes to the end of the row above.
key(-3,-3);assertEquals(0,w.ym);assertEquals(w.ms[0].length(),w.xm);
key(-1);assertEquals(0,w.ym);
// right stops at the end of the last row
int last=1;while(w.ms[last+1]!=null)last++;
w.ym=last;w.xm=0;
for(int i=0;i<=w.ms[last].length()+1;i++)key(-4);
assertEquals(last,w.ym);assertEquals(w.ms[last].length(),w.xm);
Thread.sleep(400);
assertEquals(last,w.ym);assertEquals(w.ms[last].length(),w.xm);
}
@Test public void f_quick() throws Exception{
fresh();edit();
// Key * turns quick-text mode (t9) on and off.
key(42);assertEquals(1,w.t9);
key(53);
assertEquals("Matn yozish",((TextBox)cur()).getTitle());
((TextBox)cur()).setString("one two three");cmd("Yoqish");
assertSame(w,cur());assertTrue(doc().startsWith("one two three "));
w.xm=0;
// In this mode right jumps a word, 0 to 4 to 8, while left and delete still go by char.
key(-4);assertEquals(4,w.xm);
key(-4);assertEquals(8,w.xm);
key(-3);assertEquals(7,w.xm);
key(-7);assertTrue(doc().startsWith("one tw three "));
key(42);assertEquals(0,w.t9);
// a long text put in right of the row's middle wraps on down the rows, the cursor after it
fresh();edit();String a="",t="";
while(w.fn.stringWidth(a+"aa")<(w.w-w.bg)*2/3)a+="a";
for(int i=0;i<5;i++)t+="the quick brown fox jumps over the lazy dog ";
put(a);put(t);
String b="";for(int i=0;i<w.ym;i++)b+=w.ms[i];
// The rows above the cursor plus its row up to xm must be exactly a+t.
assertEquals(a+t,b+w.ms[w.ym].substring(0,w.xm));assertTrue(doc().startsWith(a+t));
}
@Test public void g_pages() throws Exception{
fresh();edit();
String t="";for(int i=1;i<=24;i++)t+=i+"\u00b0";
// 24 numbered lines fill more than a page; the 3.3 s wait lets npage be filled.
put(t);
Thread.sleep(3300);
menu();
assertTrue(w.npage[1]>0);
key(-2);
// In the menu key -2 turns to the next page, whose first row starts at offset npage[1] of the
// text.
assertEquals(1,w.pnum);assertTrue(doc().startsWith(w.ms[0],w.npage[1]));assertFalse(w.ms[0].startsWith("1\u00b0"));
key(-1);
assertEquals(0,w.pnum);assertEquals("1\u00b0",w.ms[0]);
}
@Test public void h_newFile() throws Exception{
fresh();edit();put("keep");menu();
key(49);
assertEquals("Yangi fayl",((Form)cur()).getTitle());
cmd("Orqaga");
assertSame(w,cur());assertTrue(doc().startsWith("keep"));
key(49);cmd("Ha");
assertSame(w,cur());assertEquals("   ",doc());
}
static void save(String text,String name) throws Exception{
fresh();edit();put(text);menu();
key(51);
assertEquals("Fayl nomi",((TextBox)cur()).getTitle());
((TextBox)cur()).setString(name);cmd("Saqlash");
assertSame(w,cur());
}
@Test public void i_save() throws Exception{
save("saved text","doc1");
// Record 1 holds the whole document as one UTF string.
assertEquals(doc(),store("doc1"));assertTrue(doc().startsWith("saved text"));
}
@Test public void j_open() throws Exception{
save("first","doc1");save("second","doc2");
key(50);
List l=(List)cur();
assertEquals("Fayllar ro'yhati",l.getTitle());
java.util.List<String> names=new java.util.ArrayList<>();
for(int i=0;i<l.size();i++)names.add(l.getString(i));
// The settings store stays out of the file list.
assertTrue(names.contains("doc2"));assertFalse(names.contains("Sozlamalar111222"));
l.setSelectedIndex(names.indexOf("doc1"),true);cmd("Tanlash");
assertSame(w,cur());assertTrue(doc().startsWith("first"));
Thread.sleep(300);
assertTrue(w.ms[0].startsWith("first"));
}
@Test public void k_deleteFile() throws Exception{
save("gone","doc3");
key(52);
List l=(List)cur();
assertEquals("Faylni o'chirish",l.getTitle());
for(int i=0;i<l.size();i++)if(l.getString(i).equals("doc3"))l.setSelectedIndex(i,true);
cmd("O'chirish");
assertSame(w,cur());
assertFalse(java.util.Arrays.asList(RecordStore.listRecordStores()).contains("doc3"));
}
@Test public void l_settings() throws Exception{
menu();key(53);
Form f=(Form)cur();
assertEquals("Sozlamalar",f.getTitle());
((ChoiceGroup)f.get(0)).setSelectedIndex(2,true);
((TextField)f.get(1)).setString("to@mail.example");
((TextField)f.get(2)).setString("me@mail.example");
((ChoiceGroup)f.get(3)).setSelectedIndex(1,true);
cmd("Saqlash");
assertSame(w,cur());
Thread.sleep(300);
// Choice 2 of the first group is the large font, applied at once.
assertEquals(javax.microedition.lcdui.Font.SIZE_LARGE,w.fn.getSize());
// what run() reads at the next start
w.FONT=w.EMAIL=w.SEMAIL=w.FORMAT="";
// Clears the four fields so loadSet must fill them from the store.
w.loadSet();
assertEquals("Katta",w.FONT);assertEquals("to@mail.example",w.EMAIL);assertEquals("me@mail.example",w.SEMAIL);assertEquals("Oddiy matn",w.FORMAT);
}
@Test public void m_sozlama() throws Exception{
fresh();edit();put("mine");menu();
// send2 shows a list whose first item opens the settings form; Orqaga returns with the document
// kept.
w.send2();Thread.sleep(300);
((List)cur()).setSelectedIndex(0,true);cmd("Tanlash");
assertEquals("Sozlamalar",cur().getTitle());
cmd("Orqaga");
assertTrue(doc().startsWith("mine"));
}
// menu item 7 ends the MIDlet, last
@Test public void z_exit() throws Exception{
Thread t=w.thread;
menu();key(55);
// Waits at most 2 s for word's loop to end once its thread field is null.
t.join(2000);
assertNull(w.thread);assertFalse(t.isAlive());
}
}
