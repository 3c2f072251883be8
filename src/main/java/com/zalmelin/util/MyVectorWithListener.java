package com.zalmelin.util;

import java.util.Vector;

/** An extension of Vector with an event that is sent to any listener every time
that setElementAt(), removeElementAt(), insertElementAt(), addElement() or removeAllElements() is called. <br>
WARNING: this works only when the overridden methods
(setElementAt(),  removeElementAt(), insertElementAt(), addElement() )
are the only ones used for adding elements.
For example, when "set(int index, Object element)" is called, insertElementAtListener(..) is not called.
*/
public final class MyVectorWithListener extends Vector{

    public MyVector myListeners = new MyVector();

    public void addMyVectorListener(MyVectorListener ml) {
        myListeners.add(ml);
    }
    public void removeMyVectorListener(MyVectorListener ml) {
        myListeners.remove(ml);
    }

    /**
     * Listeners run only after the change succeeds, so an out-of-range index throws before any
     * callback, and callbacks run while this vector's lock is held.
     */
    public synchronized void setElementAt(Object obj, int index){
        super.setElementAt(obj, index);

        // Each entry of the public myListeners field is cast to MyVectorListener, so anything else
        // put there makes notification fail with ClassCastException.
        for (int i=0; i<myListeners.size(); i++){
            MyVectorListener ml = (MyVectorListener) myListeners.elementAt(i);
            ml.setElementAtListener(obj, index);
        }
    }



    public synchronized void removeElementAt(int index) {
        // The removed element is already gone when listeners run; they receive only its former
        // index.
        super.removeElementAt(index);

        for (int i=0; i<myListeners.size(); i++){
            MyVectorListener ml = (MyVectorListener) myListeners.elementAt(i);
            ml.removeElementAtListener(index);
        }
    }



    public synchronized void insertElementAt(Object obj, int index){
        super.insertElementAt(obj, index);

        for (int i=0; i<myListeners.size(); i++){
            MyVectorListener ml = (MyVectorListener) myListeners.elementAt(i);
            ml.insertElementAtListener(obj, index);
        }
    }


    public synchronized void addElement(Object obj){
        super.addElement(obj);

        for (int i=0; i<myListeners.size(); i++){
            MyVectorListener ml = (MyVectorListener) myListeners.elementAt(i);
            ml.addElementListener(obj);
        }
    }



    public synchronized void removeAllElements() {
        super.removeAllElements();

        for (int i=0; i<myListeners.size(); i++){
            MyVectorListener ml = (MyVectorListener) myListeners.elementAt(i);
            ml.removeAllElementsListener();
        }
    }

}
