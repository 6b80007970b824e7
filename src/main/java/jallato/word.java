/*
 * A J2ME Canvas text editor that keeps the whole document in sbuf and lays one screen page of it
 * into the row array ms for drawing. Users type with multi-tap digit keys or through a TextBox,
 * move a cursor, delete, and save, open or delete texts as RMS record stores; text can also be
 * handed to Net1 for sending. The run thread repaints about every 200 ms and flips clr so the
 * cursor and menu highlight blink. paint does a full relayout only when sc is 0, through draw2
 * from sbuf or current from the existing rows. Edits in ins and del change both the row and the
 * matching sbuf index, then set sc=0 so the page is redrawn.
 */
package jallato;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class word extends Canvas implements Runnable, CommandListener{
/**
 * Set true by paint when the screen is 101 pixels wide; keyPressed then treats key -1 as the
 * delete key -7.
 */
boolean siem=false;
List lss;
Thread thread;
/**
 * Settings written and read by saveSet and loadSet in the order EMAIL, FONT, FORMAT, SEMAIL; FONT
 * picks the font size in paint.
 */
String FONT="O'rtancha",FORMAT="",EMAIL="",SEMAIL="";
TextBox tb,tbs,tbm;
TextField tf1,tf2;
/**
 * The whole document text; it starts as the two spaces of txt.
 */
StringBuffer sbuf=new StringBuffer();
static String mess;
/**
 * npage[k] is the sbuf index where page k begins; draw2 fills npage[num+1] when a page runs out of
 * rows.
 */
int npage[]=new int[100];
static Image img,pn2,f,big176;
boolean changes=false,start=true,startblue=true;
List ls;
Font fn;
Graphics cd;
String sub="",bk="",obk="";
Command cmdok=new Command("Ha", Command.OK, 1);
Command cmdbck=new Command("Orqaga", Command.BACK, 1);
Command cmdsl=new Command("Tanlash", Command.SCREEN, 1);
Command cmddel=new Command("O'chirish", Command.SCREEN, 1);
Command cmdprs=new Command("Menyu", Command.SCREEN, 1);
Command cmded=new Command("Taxrirlash", Command.SCREEN, 1);
Command cmdsave=new Command("Saqlash", Command.SCREEN, 1);
Command cmdclr=new Command("O'chirish", Command.BACK, 1);
Command cmdda=new Command("Tanlash", Command.BACK, 1);
Command cmdset=new Command("Tanlash", Command.ITEM, 1);
int out;
String ss="",str="",tck="M",kno;
ChoiceGroup fnt,eml,txfm;
String txt="  ";
/**
 * tfls/otfls time the key popup, and trf/otrf time the 3 s refresh that run triggers while rfon is
 * 1.
 */
long time,oldtime,tfls,otfls,trf,otrf;
int i,ins;
int com[]=new int[10];
/**
 * fls is 0 with no popup, 1 while the popup shows, and 2 once it expired so paint commits the
 * character; knum indexes kno, and cod is the last digit key.
 */
int pause,fls=0,knum=0,cdk,cod,rfon=0;
/**
 * xm and ym are the cursor column and row in ms, mnu 1 means menu mode, and pnum is the shown
 * page.
 */
int pos=0,posn=0,posl=0,m,mnu=1,msv=1,n,py,px,buk=0,obuk=0;
/**
 * x and y are the cursor pixel position from getxy; x1, y1 are the previous position that kursor
 * erases.
 */
int drawcode,kur,xm=0,ym,x1,y1;
int x=30;
int y=40;
int fh;
int fw=7;
int clr;
int xs,ys;
int sc=0,dl,dp;
/**
 * bg is the left text margin and bgy the top offset: 35 with the menu panel shown, 0 in editing
 * mode.
 */
int prs,bg=15,bgy=35;
/**
 * t9 set to 1 sends keys to speed, where digits open the TextBox; ins set to 1 makes paint rewrap
 * rows with current instead of rereading sbuf.
 */
int fun,w,h,bbuk,yml,sta=0,t9=0,del=0,cp=2,deln=0;
int init=1,tpos=0,offs=0;
int ofplus;
/**
 * Rows of the current page; the first null entry ends the page, and getxy, del and current rely on
 * it.
 */
String ms[]=new String[30];
/**
 * mx1 and mx2 give the left and right pixel edges of the seven menu items on the panel image,
 * indexed by mxnum.
 */
int[] mx1={4,19,37,56,74,91,111};
int[] mx2={16,35,53,71,88,108,126};
int mxnum;
String txp[]=new String[30];
int pnum=0,krs=1;
int p=0;

public word(){
npage[0]=0;
sbuf.append(txt);
// The thread starts before the text boxes exist; run first calls loadSet, then loops.
thread=new Thread(this); thread.start();
tb=new TextBox("Matn yozish","",255,0);
Command cmd=new Command("Yoqish", Command.SCREEN, 1);
tb.addCommand(cmd);tb.addCommand(cmdbck);
tb.setCommandListener(this);
tbs=new TextBox("Fayl nomi","",10,0);
Command cmdS=new Command("Saqlash", Command.HELP, 1);
tbs.addCommand(cmdS);tbs.addCommand(cmdbck);
tbs.setCommandListener(this);
// rfon=1 with otrf set now makes run end the splash about 3 s later.
otrf=System.currentTimeMillis(); rfon=1;
try{img=Image.createImage("/jallato/fimg.png");}
catch(Exception e){}
setCommandListener(this);
}
protected void paint(Graphics g){
out=Graphics.TOP | Graphics.LEFT;
w=getWidth();h=getHeight();
// On 176-wide screens a full-screen splash image is drawn; otherwise the 127-pixel image is
// centred.
if(w==101){siem=true;}
if(start){
if(startblue){
g.setColor(0,0,150); g.fillRect(0,0,w,h);}
try{
f=Image.createImage("/jallato/start.png");
if(w==176)big176=Image.createImage("/jallato/176.png");
if(w==176)g.drawImage(big176,0,0,out);
else g.drawImage(f,(w-127)/2,(h-127)/2,out);}
catch(Exception e){}
// While start is true only the splash is drawn; run clears start after the 3 s timer.
return;}
cd=g;
if(FONT.equals("Kichik"))g.setFont(Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_PLAIN,Font.SIZE_SMALL));
if(FONT.equals("O'rtancha"))g.setFont(Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_PLAIN,Font.SIZE_MEDIUM));
if(FONT.equals("Katta"))g.setFont(Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_PLAIN,Font.SIZE_LARGE));
fn=g.getFont();
g.setColor(0,0,0);
// Full redraw: background, grey margins and, when the menu panel is visible (bgy>=35), the title
// and panel images; f ends up holding the panel image that blickMn redraws.
if(sc==0){
py=g.getFont().getHeight();
fh=g.getFont().getHeight();
g.setColor(255,255,255);g.fillRect(0,0,getWidth(),getHeight());
g.setColor(143,140,156);
g.fillRect(0,0,bg-5,getHeight());g.fillRect(0,0,getWidth(),bgy-3);
g.setColor(0,0,0);
if(bgy>=35){
g.fillRect(bg-5,bgy-3,1,getHeight());
g.fillRect(bg-5,bgy-3,getWidth(),1);
g.fillRect(0,bgy-5,getWidth(),1);
try{
f=Image.createImage("/jallato/title.png");
g.drawImage(f,0,0,0);
f=Image.createImage("/jallato/panel.png");
pn2=Image.createImage("/jallato/panel2.png");
g.drawImage(f,0,15,0);
}catch(Exception e){};
}
if(init==1){init=0;}
// After an edit ins is 1, so current rewraps the existing rows; otherwise draw2 lays the page out
// from sbuf at npage[pnum].
if(ins!=1)draw2(pnum);
else current();
ins=0;
sc=1;
}
// sta is set after a digit press to show the popup; fls becomes 2 one second later and clhlp
// commits the character.
if(sta==1)hlp(kno);
if(fls==2)clhlp();
if(t9==1){
g.setColor(255,255,255);
g.drawString("T",2,h-fn.getHeight(),out);}
else{
g.setColor(143,140,156);
g.drawString("T",2,h-fn.getHeight(),out);}
getxy();
curStr();
if(mnu!=1)kursor();
else blickMn();

// In menu mode the Net1.send state is shown at the top right: 5 while sending, 1 on success, 2 on
// error, and 7 also saves the pending message.
if(Net1.send==5 && mnu==1)cd.drawString("Se..",w-fn.stringWidth("Se.."),bgy-18,out);
if(Net1.send==1 && mnu==1)cd.drawString(" Ok!",w-fn.stringWidth(" Ok!"),bgy-18,out);
if(Net1.send==2 && mnu==1)cd.drawString(" Err",w-fn.stringWidth(" Err"),bgy-18,out);
if(Net1.send==7 && mnu==1)
{cd.drawString(" !M",w-fn.stringWidth(" !M"),bgy-18,out);
note();}
prs=0;
}
public void run(){
Thread current=Thread.currentThread();
loadSet();
// The loop runs only while thread still refers to this thread.
while(current==thread){
time=System.currentTimeMillis();tfls=time;trf=time;
// More than 1000 ms after hlp recorded otfls, the popup expires and the next paint commits the
// character.
if(tfls-otfls>1000 && fls==1 && otfls!=0)fls=2;
// 3000 ms after otrf with rfon set, a full redraw is forced; the first time this also ends the
// splash and adds the edit command.
if(trf-otrf>3000 & rfon==1){sc=0;rfon=0;if(start==true){addCommand(cmded);}start=false;}
// Every 200 ms clr flips between 0 and 1, which draws the cursor and menu highlight alternately
// inverted.
if(time-oldtime>200){
oldtime=time;if(krs>1)krs--;
if(clr==0)clr=1;else clr=0;
repaint();
try{
Thread.sleep(5);}
catch(Exception e){}
}
}
}
protected void keyPressed(int keyCode) {
drawcode=keyCode;
// Any key press clears the network status shown in the corner.
if(Net1.send>0)Net1.send=0;
if(keyCode==-1 && siem)keyCode=-7;
if(start){return;}
// Copying trf into otrf restarts the 3 s refresh countdown.
otrf=trf;
yml=ym;
// Key -10 toggles menu mode and forces a full redraw without changing the soft commands.
if(keyCode==-10){
if(mnu==0){bgy=35;sc=0;mnu=1;ins=1;xs=0;ys=0;}
else {mnu=0;bgy=0;sc=0;ins=1;xs=0;ys=0;}
return;}
if(mnu==1){mnu(keyCode);return;}
if(t9==1){speed(keyCode);return;}
if(keyCode==35){ent();}
if(keyCode>47 && keyCode<58){
if(t9==1)MIDlet1.disp.setCurrent(tb);
else {key(keyCode);sta=1;}}
if(keyCode==42){if(t9==0)t9=1;else t9=0;}
if(keyCode==-7 || keyCode==-8){
// At column 0 delete first moves to the end of the previous row so del removes that row's last
// character; at the very start nothing happens.
if(xm-1<0 && ym>0){ym--;xm=ms[ym].length();}
if(xm-1<0 && ym==0){return;}
del(1);}
if(keyCode==-3 || keyCode==-61){
x1=x;xm--;kur=0;
if(xm<0){
if(ym>0){ym--;xm=ms[ym].length();y1=y;}
else xm=0;}}
if(keyCode==-4 || keyCode==-62){
// Right on the last character of the last row only moves the cursor past it and stops there.
if(xm>=ms[ym].length()-1 && ms[ym+1]==null){xm=ms[ym].length();return;}
x1=x;xm++;kur=1;
if(xm>=ms[ym].length()){xm=0;ym++;}
}
// Up and down only move when the target row exists.
if((keyCode==-1 || keyCode==-59)&& ym-1>=0){y1=y;kur=1;ym--;}
if((keyCode==-2 || keyCode==-60)&& ms[ym+1]!=null){y1=y;kur=1;ym++;}

ss=String.valueOf(keyCode);
prs=1;
}
/**
 * Inserts s at the cursor in the current row and at the matching sbuf index, then moves the cursor
 * past it, following wrapped text down rows.
 */
public void ins(String s,int ix){
int xoff=xm,yoff=ym;
trf=time;otrf=time;rfon=1;
String tmp=s;
changes=true;
i=0;int len=0,yd=0;
// ms holds only the current page; sbuf is updated at the end, after the offset is known.
ms[ym]=ms[ym].substring(0,xm)+s+ms[ym].substring(xm);

len=fn.stringWidth(ms[ym].substring(0,xm))+fn.stringWidth(s);
xm=xm+s.length();
// Text wider than the row is split. tslen gives how many chars fit after the cursor, and the rest
// moves on down the rows, each begun at x=-1 as getxy gives for column 0, until it fits.
while(len>=w-bg){
ym++;
bbuk=tslen(s,yd==0?x:-1);
s=s.substring(bbuk);
len=fn.stringWidth(s);
yd++;
xm=s.length();
}
ofplus=0;
// The sbuf offset is the page start plus the lengths of all rows above the original row plus the
// original column, e.g. rows "ab°" and "cd" with the cursor at row 1, column 1 on page 0 give
// 3+1=4.
i=0;while(i<yoff){ofplus+=ms[i].length();i++;}
ofplus+=xoff;
// ins=1 makes the next paint call current, which wraps the lengthened row.
sc=0;n=0;ins=1;str="";xs=0;ys=0;
sbuf.insert(npage[pnum]+ofplus,tmp);
}
// Popup with the characters of the pressed key, the current one drawn in black
public void hlp(String kno){
int xdl=0,ydl=0;
// On the first row the popup goes one row below the cursor row instead of one row above it.
if(ym==0)ydl=py*2;
cd.setColor(255,255,50);
// xdl shifts the popup left by the amount it would pass the right screen edge.
if(x+bg+fn.stringWidth(kno)+8>w)xdl=(x+bg+fn.stringWidth(kno)+8)-w;
cd.fillRect(x+bg-4-xdl,y-py+bgy+ydl,fn.stringWidth(kno)+8,py);
cd.setColor(170,170,170);
cd.drawString(kno,x+bg-xdl,y-py+bgy+ydl,out);
cd.setColor(0,0,0);
cd.drawString(kno.substring(knum,knum+1),x-xdl+bg+fn.stringWidth(kno.substring(0,knum)),y-py+bgy+ydl,out);
sta=0;
// Recording otfls starts the 1 s popup timeout checked by run.
fls=1;otfls=tfls;
}
/**
 * Erases the popup strip, redraws the row it covered (the row above, or the row below on row 0),
 * then inserts the chosen character.
 */
public void clhlp(){
int py1=0;int pln=0;
if(ym==0){py1=py*2;pln=2;}
cd.setColor(255,255,255);
cd.fillRect(bg-3,y-py+bgy+py1,w-bg+5,py);
cd.setColor(0,0,0);
if(ms[ym-1+pln]!=null)cd.drawString(ms[ym-1+pln],bg,y-py+bgy+py1,out);
ins(kno.substring(knum,knum+1),1);
sta=0;
// All multi-tap state is reset so the next digit starts a fresh character.
fls=0;tfls=0;otfls=0;knum=0;cod=0;cdk=0;
}
/**
 * Multi-tap: repeating the same key while the popup shows advances knum, e.g. key 50 pressed twice
 * picks "b"; a different key first commits the pending character with the old kno.
 */
public void key(int cdk){
if(fls==1)knum++;
if(fls==1 && cdk!=cod){knum--;clhlp();knum=0;}
if(cdk==48)kno=" +0";
if(cdk==49)kno=".,-?!'@:;/()1";
if(cdk==50)kno="abc\u00e5\u00e42";
if(cdk==51)kno="def\u00e93";
if(cdk==52)kno="ghi4";
if(cdk==53)kno="jkl5";
if(cdk==54)kno="mno\u00f66";
if(cdk==55)kno="pqrs7";
if(cdk==56)kno="tuv\u00fc8";
if(cdk==57)kno="wxyz9";
// Past the last character of the key's set the choice wraps back to the first.
if(knum>kno.length()-1)knum=0;
cod=cdk;
}
public void commandAction(Command c, Displayable d){
if(c==cmdsave){
// The settings form's save command copies its fields and choices back, then saves them.
EMAIL=tf1.getString();SEMAIL=tf2.getString();
FONT=fnt.getString(fnt.getSelectedIndex());
FORMAT=txfm.getString(txfm.getSelectedIndex());
saveSet();sc=0;ins=1;xs=0;ys=0;MIDlet1.disp.setCurrent(MIDlet1.displayable);return;}
// The Menu and edit commands toggle menu mode and swap the soft commands to match.
if(c.getCommandType()==Command.SCREEN && (c.getLabel()=="Menyu"||c.getLabel()=="Taxrirlash")){
if(mnu==0){bgy=35;sc=0; mnu=1;ins=1;xs=0;ys=0;removeCommand(cmdprs);removeCommand(cmdclr);addCommand(cmded);}
else {removeCommand(cmded);addCommand(cmdprs);addCommand(cmdclr);
mnu=0;bgy=0;sc=0;ins=1;xs=0;ys=0;}
}
// The BACK-type delete command acts like the delete key.
if(c.getCommandType()==Command.BACK && c.getLabel()=="O'chirish"){keyPressed(-7);}
if(c.getCommandType()==Command.SCREEN && c.getLabel()=="Yoqish"){ins(tb.getString(),1);tb.setString("");MIDlet1.disp.setCurrent(MIDlet1.displayable);}
if(c.getCommandType()==Command.SCREEN && c.getLabel()=="Tanlash" && d==lss){
if(lss.getString(lss.getSelectedIndex())=="Chiqish")MIDlet1.quitApp();
if(lss.getString(lss.getSelectedIndex())=="Sozlamalar")setting();
}
// Sending sets status 5 and fills the Net1 fields; with the plain-text format the text is prefixed
// with "!".
if(c.getCommandType()==Command.SCREEN && c.getLabel()=="Jonatish"){Net1.send=5;
Net1 net=new Net1();
Net1.to=tbm.getString();
if(FORMAT.equals("Oddiy matn"))Net1.text="!"+sbuf;
else Net1.text=sbuf.toString();
Net1.ver="1.10R";
Net1.from=SEMAIL;
net.send();
sc=0;ins=1;xs=0;ys=0;MIDlet1.disp.setCurrent(MIDlet1.displayable);
}
// Opening a file resets all page starts and rows before sbuf is replaced.
if(c.getCommandType()==Command.SCREEN && c.getLabel()=="Tanlash" && d==ls){init=1;
newLoad();
clms();
loadF(ls.getString(ls.getSelectedIndex()));
MIDlet1.disp.setCurrent(MIDlet1.displayable);}
if(c.getCommandType()==Command.SCREEN && c.getLabel()=="O'chirish"){
try{RecordStore.deleteRecordStore(ls.getString(ls.getSelectedIndex()));}
catch(RecordStoreException e){}
sc=0;ins=1;xs=0;ys=0;MIDlet1.disp.setCurrent(MIDlet1.displayable);}
if(c.getCommandType()==Command.BACK){sc=0;ins=1;xs=0;ys=0;MIDlet1.disp.setCurrent(MIDlet1.displayable);}
// Confirming a new file empties the document to three spaces and resets cursor, pages and txp.
if(c.getCommandType()==Command.OK && c.getLabel()=="Ha"){newLoad();sbuf.delete(0,sbuf.length());
sbuf.append("   ");sc=0;ym=0;xm=0;i=0;
while(i<txp.length){txp[i]=null;i++;}
txt="  ";init=1;xm=0;ym=0;pnum=0;
MIDlet1.disp.setCurrent(MIDlet1.displayable);}
// The HELP-type command belongs only to the file-name box and saves under the typed name.
if(c.getCommandType()==Command.HELP){sc=0;ins=1;xs=0;ys=0;saveF(tbs.getString());MIDlet1.disp.setCurrent(MIDlet1.displayable);}
}
/**
 * Returns how many leading characters of str fit when drawn from pixel x before the right limit
 * w-bg; it reuses the shared fields i and bbuk.
 */
public int tslen(String str,int x){
String tmp="";
i=0;
while(i<str.length()){
bbuk=fn.stringWidth(tmp+str.substring(i,i+1));
if(x+bbuk>=w-bg)break;
tmp+=str.substring(i,i+1);
i++;
}
return i;}
/**
 * Removes the character before the cursor from its row and from sbuf; callers move to the previous
 * row first so xm is at least 1.
 */
public void del(int x){
changes=true;
i=0;trf=time;otrf=time;rfon=1;
ms[ym]=ms[ym].substring(0,xm-1)+ms[ym].substring(xm);
// The offset sums row lengths above ym plus xm-1, stopping at the first null row.
ofplus=0;while(ms[i]!=null){if(i==ym){ofplus+=xm-1;break;}ofplus+=ms[i].length();i++;}
sc=0;n=0;ins=1;str="";xs=0;ys=0;
xm--;sbuf.deleteCharAt(npage[pnum]+ofplus);
}
/**
 * If ym points past the last row it moves up to it, then the column is clamped and converted to
 * pixels.
 */
public void getxy(){
int fl=0;
while(ms[ym]==null){ym--;fl=1;}
if(xm>ms[ym].length())xm=ms[ym].length();
// x is the width of the text before the cursor minus 1, so column 0 gives -1.
x=fn.stringWidth(ms[ym].substring(0,xm))-1;
y=ym*py;
if(fl==1){x1=x;y1=y;fl=0;}
}
public void ent(){
trf=time;otrf=time;rfon=1;
// Newlines are stored as the degree-sign line break mark that draw2 ends rows on.
ins("\u00b0",1);
ins=1;sc=0;
}
public void clms(){i=0;
while(i<ms.length){ms[i]=null;i++;}
}
public void mnu(int code){
// Select keys map the highlighted item mxnum 0..6 to digit codes 49..55, so shortcuts and
// selection share the branches below.
if(code==-5 || code==35 || code==-6 || code==-10){
if(mxnum==0)code=49;
if(mxnum==1)code=50;
if(mxnum==2)code=51;
if(mxnum==3)code=52;
if(mxnum==4)code=53;
if(mxnum==5)code=54;
if(mxnum==6)code=55;
}
// Down and up change pages; pnum never goes below 0.
if(code==-2 || code==-60){pnum++;sc=0;}
if(code==-1 || code==-59){if(pnum-1>=0)pnum--;sc=0;}
// Left and right move the highlight, wrapping between items 0 and 6.
if(code==-3 || code==-61){mxnum--;if(mxnum<0)mxnum=6;}
if(code==-4 || code==-62){mxnum++;if(mxnum>6)mxnum=0;}
if(code==49){
Form fm=new Form("Yangi fayl");
fm.append("Faylni saqlamasdan yopishni istaysizmi? ");
fm.addCommand(cmdok);
fm.addCommand(cmdbck);
MIDlet1.disp.setCurrent(fm);
fm.setCommandListener(this);
}
if(code==51){MIDlet1.disp.setCurrent(tbs);}
if(code==50){list();}
if(code==52){list2();}
if(code==53){setting();}
if(code==55){MIDlet1.quitApp();}
if(code==54){
tbm=new TextBox("E-mail",EMAIL,50,0);
tbm.addCommand(cmdbck);
tbm.addCommand(new Command("Jonatish", Command.SCREEN, 1));
tbm.setCommandListener(this);
MIDlet1.disp.setCurrent(tbm);
}
}
public void drawPage(int num){

}
public void kursor(){
// The cursor cell is the width of the character under it, or 1 pixel at the end of the row.
if(xm<ms[ym].length()){
buk=fn.stringWidth(ms[ym].substring(xm,xm+1));
bk=ms[ym].substring(xm,xm+1);
}else{buk=1;bk="";}
if(clr==0){
cd.setColor(0,0,0);
cd.fillRect(x+bg,y+bgy,buk,fn.getHeight());
cd.setColor(255,255,255);
cd.drawString(bk,x+bg+1,y+bgy,out);
}
if(clr==1){
cd.setColor(255,255,255);
cd.fillRect(x+bg,y+bgy,buk,fn.getHeight());
cd.setColor(0,0,0);
cd.drawString(bk,x+bg+1,y+bgy,out);
}
// When the cursor moved, the old cell is redrawn plainly from obk and obuk and the current cell
// becomes the old one.
if(x1!=x && y1!=y){
cd.setColor(255,255,255);
cd.fillRect(x1+bg,y1+bgy,obuk,fn.getHeight());
cd.setColor(0,0,0);
cd.drawString(obk,x1+bg+1,y1+bgy,out);
obk=bk;
obuk=buk;
x1=x;y1=y;
}
if(x1!=x){
cd.setColor(255,255,255);
cd.fillRect(x1+bg,y1+bgy,obuk,fn.getHeight());
cd.setColor(0,0,0);
cd.drawString(obk,x1+bg+1,y1+bgy,out);
obk=bk;
obuk=buk;
x1=x;
}
if(y1!=y){
cd.setColor(255,255,255);
cd.fillRect(x1+bg,y1+bgy,obuk,fn.getHeight());
cd.setColor(0,0,0);
cd.drawString(obk,x1+bg+1,y1+bgy,out);
obk=bk;
obuk=buk;
y1=y;
}
}
/**
 * Rewraps rows from the top: trailing characters of a row wider than the screen move to the start
 * of the next row, creating it if null, and the next iteration checks that row too.
 */
public void current(){
String ks="";
i=0;while(ms[i]!=null){
String sub=ms[i];
ks="";
if(fn.stringWidth(sub)+bg>w){
while(fn.stringWidth(sub)+bg>w){
ks=sub.substring(sub.length()-1)+ks;
sub=sub.substring(0,sub.length()-1);
}
ms[i]=sub;
cd.setColor(255,255,255);
cd.fillRect(xs+bg,ys+bgy,w-bg,fn.getHeight());
cd.setColor(0,0,0);
cd.drawString(ms[i],xs+bg,ys+bgy,out);
if(ms[i+1]!=null){ms[i+1]=ks+ms[i+1];}
else ms[i+1]=ks;
// Drawing uses xs and ys, which callers reset to 0 before a full redraw.
ys+=fn.getHeight();
}else {
cd.setColor(255,255,255);
cd.fillRect(xs+bg,ys+bgy,w-bg,fn.getHeight());
cd.setColor(0,0,0);
cd.drawString(sub,xs+bg,ys+bgy,out);
ys+=fn.getHeight();
}
i++;
}
}
/**
 * Redraws the cursor row on every paint so inserted text shows before the next full relayout.
 */
public void curStr(){
cd.setColor(255,255,255);
cd.fillRect(bg-3,y+bgy,w-bg+5,py);
cd.setColor(0,0,0);
cd.drawString(ms[ym],bg,y+bgy,out);}
public void clearTXP(){
i=0;while(i<txp.length){txp[i]=null;i++;}
}
public void newLoad(){sc=0;xm=0;ym=0;xs=0;ys=0;pnum=0;i=0;while(i<npage.length){npage[i]=0;i++;}
}

/**
 * Keys in TextBox entry mode: digits open tb, left and right jump by words, and -7 deletes as in
 * keyPressed.
 */
public void speed(int code){
if(code==-6 || code==-10){
if(mnu==0){bgy=35;sc=0;ins=1;mnu=1;xs=0;ys=0;}
else {mnu=0;bgy=0;sc=0;ins=1;xs=0;ys=0;}
}
if(code==35){ent();}
if(code>47 && code<58)MIDlet1.disp.setCurrent(tb);
if(code==42){if(t9==0)t9=1;else t9=0;}
if(code==-2 || code==-60){pnum++;sc=0;}
if(code==-1 || code==-59){if(pnum-1>=0)pnum--;sc=0;}
if(code==-4 || code==-62)findR();
if(code==-3 || code==-61)findL();
if(code==-7){
if(xm-1<0 && ym>0){ym--;xm=ms[ym].length();}
if(xm-1<0 && ym==0)return;
del(1);}
}
public void findR(){
// At the end of a row the cursor moves to the start of the next row; then it stops just past the
// next space, e.g. in "ab cd" from column 0 it lands at 3.
if(xm==ms[ym].length() && ms[ym+1]!=null){ym++;xm=0;}
while(xm<ms[ym].length()-1){
xm++;
if(ms[ym].substring(xm,xm+1).equals(" "))break;
}xm++;
}
public void findL(){
// At column 0 it moves to the end of the previous row, then back onto the previous space or to
// column 0.
if(xm==0  && ym!=0){ym--;xm=ms[ym].length();}
while(xm>0){xm--;
if(ms[ym].substring(xm,xm+1).equals(" "))break;
}
}

/**
 * Deleting first makes the store hold one record; the "!Info" name stores mess instead of the
 * document.
 */
public void saveF(String fname){
try{RecordStore.deleteRecordStore(fname);}
catch(RecordStoreException e){}
try{
RecordStore rs=RecordStore.openRecordStore(fname, true);
ByteArrayOutputStream baos = new ByteArrayOutputStream();
DataOutputStream dos = new DataOutputStream(baos);
try {
if(fname.equals("!Info")){dos.writeUTF(mess);mess="";}
else dos.writeUTF(sbuf.toString());
dos.close();
baos.close();
}catch(IOException e){}
try{rs.addRecord(baos.toByteArray(),0,baos.toByteArray().length);}
finally{rs.closeRecordStore();}
}catch(RecordStoreException e){}
}
public void list(){
ls=new List("Fayllar ro'yhati", Choice.IMPLICIT);
ls.addCommand(cmdsl);ls.addCommand(cmdbck);
try{
String lst[]=RecordStore.listRecordStores();
// The settings store is left out of the file list.
i=0;while(i<lst.length){if(!lst[i].equals("Sozlamalar111222"))ls.append(lst[i],img);i++;}
ls.setCommandListener(this);
MIDlet1.disp.setCurrent(ls);
}catch(Exception e){ls.setTitle("Fayllar yo'q");ls.removeCommand(cmdsl);}
ls.setCommandListener(this);
MIDlet1.disp.setCurrent(ls);
}
public void list2(){
ls=new List("Faylni o'chirish", Choice.IMPLICIT);
ls.addCommand(cmddel);ls.addCommand(cmdbck);
try{
String lst[]=RecordStore.listRecordStores();
i=0;while(i<lst.length){if(!lst[i].equals("Sozlamalar111222"))ls.append(lst[i],img);i++;}
ls.setCommandListener(this);
MIDlet1.disp.setCurrent(ls);
}catch(Exception e){ls.setTitle("Fayllar yo'q");ls.removeCommand(cmddel);}
ls.setCommandListener(this);
MIDlet1.disp.setCurrent(ls);
}
/**
 * Reads the first record's UTF string into sbuf; an absent store is created empty, which leaves
 * sbuf empty.
 */
public void loadF(String fname){
String tmp="";
try{
RecordStore rs=RecordStore.openRecordStore(fname,true);
RecordEnumeration re=rs.enumerateRecords(null,null, false);
if(re.hasNextElement()){
byte[] data = re.nextRecord();
ByteArrayInputStream bais = new ByteArrayInputStream(data);
DataInputStream dis = new DataInputStream(bais);
try{
tmp=dis.readUTF();
dis.close();
bais.close();
}catch(IOException e){}
}
rs.closeRecordStore();
}catch(RecordStoreException e){}
sbuf.delete(0,sbuf.length()); sbuf.append(tmp);
}
public void blickMn(){
if(clr==0){
// The clip limits panel2 to the highlighted item, whose edges are mx1 and mx2. The clip is then
// widened to the whole screen again.
cd.clipRect(mx1[mxnum],15,mx2[mxnum]-mx1[mxnum],15);
// The highlight and the plain panel alternate with clr, so the selected item blinks.
cd.drawImage(pn2,0,15,0);
cd.setClip(0,0,w,h);
}
if(clr==1){
cd.drawImage(f,0,15,0);
}
}
public StringBuffer read(String filename){
InputStream is;
StringBuffer buffer=null;
InputStreamReader isr=null;
// Returns null when the resource is missing.
try{
is = getClass().getResourceAsStream(filename);
if(is==null)throw new Exception("Fayl mavjud emas");
isr=new InputStreamReader(is);
buffer=new StringBuffer();
int ch;
while(((ch=isr.read())>-1)){
if(ch!=13 && ch!=10)
buffer.append(Net1.convert((char)ch));
// a carriage return becomes the editor's line break mark
if(ch==13)buffer.append("\u00b0");
}
if(isr!=null)isr.close();
}catch(Exception e){}
return buffer;
}
public void send2(){
lss=new List("Sozlama", Choice.IMPLICIT);
lss.append("Sozlamalar",null);
lss.append("Chiqish",null);
lss.addCommand(new Command("Tanlash", Command.SCREEN, 1));
lss.addCommand(cmdbck);
lss.setCommandListener(this);
MIDlet1.disp.setCurrent(lss);
}

// Lays out the page starting at npage[num]; 176 is the line break mark
public void draw2(int num) {
clms();
xs=0; ys=0;
str="";n=0;
changes=false;
i=npage[num];
while(i<sbuf.length()) {
sub=String.valueOf(sbuf.charAt(i));
// A row ends when the next character would pass the right edge or is the line break mark, which
// stays at the end of its row.
if(fn.stringWidth(str+sub)+bg>w||sub.equals("\u00b0")) {
if(sub.equals("\u00b0")){
str+=sub;sub="";
}
ms[n]=str;
cd.drawString(str,xs+bg,ys+bgy,out);
str=sub;
ys+=py;
// The page stops when another row plus a spare row would pass the screen height, e.g. h=208 and
// py=16 keep rows 0 to 11; i, the index being examined, becomes the next page's start.
if(((n+1)*py+py+py)>h){
str="";
if(i<sbuf.length())
npage[num+1]=i;
break;
}
n++;
} else
str+=sub;
i++;
}
// Stores the last partial row, and ensures ms[0] exists even for an empty page.
if(str!="" || ms[0]==null) {
cd.drawString(str,xs+bg,ys+bgy,out);
ms[n]=str;
}
}
public void note(){
// Writes the pending network message to the "!Info" store.
if(mess!="")saveF("!Info");
}
public void setting(){
Form fset=new Form("Sozlamalar");
// Settings are reloaded so the form starts from stored values; the save command reads the controls
// back.
loadSet();
fnt=new ChoiceGroup("Shrift kattaligi", Choice.EXCLUSIVE);
fnt.append("Kichik",null);
fnt.append("O'rtancha",null);
fnt.append("Katta",null);
if(FONT.equals("Kichik"))fnt.setSelectedIndex(0,true);
if(FONT.equals("O'rtancha"))fnt.setSelectedIndex(1,true);
if(FONT.equals("Katta"))fnt.setSelectedIndex(2,true);
fset.append(fnt);
tf1=new TextField("E-mail",EMAIL,50,0);fset.append(tf1);
tf2=new TextField("Yuboruvchining E-maili",SEMAIL,50,0);fset.append(tf2);
txfm=new ChoiceGroup("Faylning formati", Choice.EXCLUSIVE);
txfm.append("RTF",null);txfm.append("Oddiy matn",null);
if(FORMAT.equals("Oddiy matn"))txfm.setSelectedIndex(1,true);
else txfm.setSelectedIndex(0,true);
fset.append(txfm);
fset.addCommand(cmdsave);
fset.addCommand(cmdbck);
fset.setCommandListener(this);
MIDlet1.disp.setCurrent(fset);
}
public void loadSet(){
String tmp="";
try{
RecordStore rs=RecordStore.openRecordStore("Sozlamalar111222",true);
RecordEnumeration re=rs.enumerateRecords(null,null, false);
// Fields are read in the order saveSet writes them; with no record the current values stay.
if(re.hasNextElement()){
byte[] data = re.nextRecord();
ByteArrayInputStream bais = new ByteArrayInputStream(data);
DataInputStream dis = new DataInputStream(bais);
try{
EMAIL=dis.readUTF(); if(EMAIL==null)EMAIL="***";
FONT=dis.readUTF(); if(FONT==null)FONT="O'rtancha";
FORMAT=dis.readUTF(); if(FORMAT==null)FORMAT="RTF";
SEMAIL=dis.readUTF(); if(SEMAIL==null)SEMAIL="info@mail.example";
dis.close();
bais.close();
}catch(IOException e){}
}
rs.closeRecordStore();
}catch(RecordStoreException e){}
}
public void saveSet(){
// Deleting first makes the store hold just the one new record.
try{RecordStore.deleteRecordStore("Sozlamalar111222");}
catch(RecordStoreException e){}
try{
RecordStore rs=RecordStore.openRecordStore("Sozlamalar111222", true);
ByteArrayOutputStream baos = new ByteArrayOutputStream();
DataOutputStream dos = new DataOutputStream(baos);
try {
dos.writeUTF(EMAIL);
dos.writeUTF(FONT);
dos.writeUTF(FORMAT);
dos.writeUTF(SEMAIL);
dos.close();
baos.close();
}catch(IOException e){}
try{rs.addRecord(baos.toByteArray(),0,baos.toByteArray().length);}
finally{rs.closeRecordStore();}
}catch(RecordStoreException e){}
}
}
