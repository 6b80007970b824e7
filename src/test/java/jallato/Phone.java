package jallato;

import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.rms.RecordStore;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// Starts MIDlet1 in MicroEmulator's windowless phone and works it as a user would: keys and commands go
// through the phone's event queue, at a person's pace.
class Phone{
static word w;
static DisplayAccess da;
static void start() throws Exception{
Headless.main(new String[]{"--rms","memory","--appclassloader","system","--propertiesjad","jallato.jad","jallato.MIDlet1"});
while(MIDlet1.displayable==null)Thread.sleep(50);
w=MIDlet1.displayable;
da=MIDletBridge.getMIDletAccess(MIDlet1.m).getDisplayAccess();
}
static void key(int... codes) throws Exception{for(int c:codes){da.keyPressed(c);Thread.sleep(300);}}
static Displayable cur(){return MIDlet1.disp.getCurrent();}
// The command of that label on the screen shown now
static Command cmdOf(String label) throws Exception{
Method m=Displayable.class.getDeclaredMethod("getCommands");m.setAccessible(true);
for(Object c:(Vector)m.invoke(cur()))if(((Command)c).getLabel().equals(label))return (Command)c;
return null;
}
static void cmd(String label) throws Exception{da.commandAction(cmdOf(label),cur());Thread.sleep(400);}
// Quick text: its text box puts s in at the cursor
static void put(String s) throws Exception{
key(42,50);((TextBox)cur()).setString(s);cmd("Yoqish");key(42);
}
static String store(String name) throws Exception{
RecordStore rs=RecordStore.openRecordStore(name,false);
String s=new java.io.DataInputStream(new java.io.ByteArrayInputStream(rs.getRecord(1))).readUTF();
rs.closeRecordStore();return s;
}
}
