package jallato;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class MIDlet1 extends MIDlet{
static MIDlet1 m;
static Display disp;
static word displayable;
public void startApp(){
if(displayable==null){m=this;disp=Display.getDisplay(this);displayable=new word();}
disp.setCurrent(displayable);
}
public void pauseApp(){}
public void destroyApp(boolean unc){}
// Ends word's loop (word.run stops when word.thread no longer refers to it) and the MIDlet.
public static void quitApp(){
displayable.thread=null;
m.destroyApp(true);m.notifyDestroyed();
}
}
