/*
 * Extends JDialog so Escape closes and disposes the dialog from any component in it, and provides
 * builders for a layout of a white header, a content area and a row of equal-size buttons. Every
 * constructor calls myInit, which adds a window listener. When the window opens, componentEscKey
 * walks the content pane and binds Escape on each JComponent to the shared escAction, saving any
 * different earlier binding in oldActionListeners. escAction closes the dialog unless the source
 * is a table that is editing; then the table's saved action runs instead. makeMainPanel stacks the
 * top, middle and bottom panels built by the other make methods.
 */
package com.zalmelin.uiutil;

import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

@SuppressWarnings("unchecked")
public class MyDialog extends JDialog {

	public MyDialog() {
		super();
		this.myInit();
	}

	public MyDialog(Frame owner) {
		super(owner);
		this.myInit();
	}

	public MyDialog(Frame owner, boolean modal) {
		super(owner, modal);
		this.myInit();
	}

	public MyDialog(Frame owner, String title) {
		super(owner,title);
		this.myInit();
	}

	public MyDialog(Frame owner, String title, boolean modal) {
		super(owner, title, modal);
		this.myInit();
	}

	public MyDialog(Frame owner, String title, boolean modal, JPanel content) {
		super(owner, title, modal);
		this.myInit();
		// Content added here is bound to Escape too, because binding happens only when the window
		// opens, not here.
		this.getContentPane().add("Center",content);
	}

	public void myInit() {
		this.addWindowListener(new MyDialogWindowAdapter());
	}

    public class MyDialogWindowAdapter extends WindowAdapter {
        MyDialogWindowAdapter() {
        }
        /**
         * Binding at open time covers every component added before the dialog is shown; components
         * added later get no Escape binding.
         */
        public void windowOpened(WindowEvent e) {
        		Container container = getContentPane(); 
        		componentEscKey(container);
        }
    }

    public ActionListener escActionListener;
    public KeyStroke escKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,0,false);
	/**
	 * A single shared instance; componentEscKey compares against it by identity.
	 */
	public Action escAction = new MyEscAction();
	
	public class MyEscAction extends AbstractAction {
    	MyEscAction() {
        }
        public void actionPerformed(ActionEvent e) {
        		// myClosable starts true and gates all Escape handling.
        		if (myClosable) {
        			boolean lehet = true;
        			// While a table is editing, Escape goes to the table's earlier Escape action
        			// so it can end the edit, and the dialog stays open. If no earlier action was
        			// saved for it, nothing happens.
        			if (e.getSource() instanceof JTable) {
        				if (((JTable)e.getSource()).isEditing()) {
        					lehet = false;
        				}
        			}
        			if (lehet) { 
		                MyDialog.this.setVisible(false);
		                MyDialog.this.dispose();
        			} else {
        				Object obj = oldActionListeners.get(e.getSource());
        				if (obj != null) {
        					if (obj instanceof ActionListener) {
        						ActionListener actionListener = (ActionListener)obj;
        						actionListener.actionPerformed(e);
        					}
        				}
        			}
        		}
        }
    }
	
	
    private boolean myClosable = true;
    
    /**
     * Maps each component to the Escape action it had before escAction replaced it.
     */
    private HashMap oldActionListeners = new HashMap();
    
    /**
     * Walks the tree depth-first; every JComponent is also a Container, so its children are
     * visited too. The check against escAction stops a second pass from overwriting the saved
     * original with escAction itself.
     */
    public void componentEscKey(Container container) {
    	for (int i=0;i<container.getComponentCount();i++) {
    		Component comp = container.getComponent(i);
    		if (comp instanceof JComponent) {
    			JComponent jcomp = (JComponent)comp;
            	ActionListener actionListener = jcomp.getActionForKeyStroke(this.escKeyStroke);
            	if (actionListener != null && actionListener != this.escAction) {
            		oldActionListeners.put(jcomp,actionListener);
            	}
            	// Unregistering first removes Escape from all of the component's input conditions,
            	// so only escAction answers it afterwards.
            	jcomp.unregisterKeyboardAction(this.escKeyStroke);
            	jcomp.registerKeyboardAction(this.escAction, this.escKeyStroke, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        	}
    		if (comp instanceof Container) {
    			componentEscKey((Container)comp);
    		}
    	}
    }
    
    public void resizeToFrame() {
    	MyUtil.resizeToFrame(this);
    }

    public void resizeToFrame(int margin) {
    	MyUtil.resizeToFrame(this,margin);
    }

    /**
     * Paints a light and a dark line on each chosen side to give a shaded edge. The two-argument
     * constructor sets only top and bottom, so left and right stay false. The insets are 2 on
     * every side whatever sides are chosen.
     */
    public static class MySolidBorder implements Border {
        protected Color whiteColor=Color.white;
        protected Color grayColor=Color.gray;
        protected Color lightGrayColor=Color.lightGray;	
        protected boolean top;
        protected boolean bottom;
        protected boolean left;
        protected boolean right;
        
        public MySolidBorder(boolean top, boolean bottom) {
        	this.top = top; this.bottom= bottom;
        }
        public MySolidBorder(boolean top, boolean left, boolean bottom, boolean right) {
        	this.top = top; this.bottom = bottom;
        	this.left = left; this.right = right;
        }
        public Insets getBorderInsets(Component c){
            return new Insets(2, 2, 2, 2);
        }

        public boolean isBorderOpaque(){ 
        		return true;
        }

        public void paintBorder(Component c, Graphics g, int x, int y, int width, int height){
            // After the decrement, x+width and y+height are the last pixel column and row inside
            // the area.
            width--; height--;
            if (top) {
                	g.setColor(whiteColor);
                	g.drawLine(x, y, x+width, y);
                	g.setColor(lightGrayColor);
                	// The second top line is at y-1, above the given area. getTopBorder's
                	// one-pixel empty outer border is the room it lands in; likewise the bottom's
                	// y+height+1 line falls in getBottomBorder's empty pixel.
                	g.drawLine(x, y-1, x+width, y-1);
            }
            if (left) {
                	g.setColor(whiteColor);
                	g.drawLine(x, y, x, y+height);
                	g.setColor(lightGrayColor);
                	g.drawLine(x+1, y, x+1, y+height);
            }
            if (bottom) {
                	g.setColor(grayColor);
                	g.drawLine(x, y+height, x+width, y+height);
                	g.setColor(whiteColor);
                	g.drawLine(x, y+height+1,x+width, y+height+1);
            }
            if (right) {
                	g.setColor(grayColor);
                	g.drawLine(x+width, y, x+width, y+height);
                	g.setColor(whiteColor);
                	g.drawLine(x+width-1, y, x+width-1, y+height);
            }
    	}
    }
    
    /**
     * The total insets are 2 from the inner border plus 1 on the left, so top 2, left 3, bottom 2,
     * right 2; the other three helpers follow the same pattern for their own side.
     */
    public static Border getLeftBorder() {
    	return new CompoundBorder(new EmptyBorder(0,1,0,0),
                new MySolidBorder(false,true,false,false));
    }

    public static Border getRightBorder() {
    	return new CompoundBorder(new EmptyBorder(0,0,0,1),
    			new MySolidBorder(false,false,false,true));
    }

    public static Border getTopBorder() {
    	return new CompoundBorder(new EmptyBorder(1,0,0,0),
    			new MySolidBorder(true,false));
    }

    public static Border getBottomBorder() {
    	return new CompoundBorder(new EmptyBorder(0,0,1,0),
    			new MySolidBorder(false,true));
    }

    /**
     * The icon sits in a fixed-width column 0, and the label in column 1 takes all extra width.
     * The label font is made bold and 4 points larger, so a 12-point font becomes 16-point bold.
     */
    public JPanel makeTopPanel(Icon topPanelIcon, String topPanelString) {
    		GridBagConstraints gbc = new GridBagConstraints();
    		JLabel iconLabel = new JLabel(topPanelIcon);
    		iconLabel.setBackground(Color.white);
    		JLabel stringLabel = new JLabel(topPanelString); 
    		stringLabel.setBackground(Color.white);
    		stringLabel.setFont(MyUtil.getFont(stringLabel.getFont(), null, "BOLD", stringLabel.getFont().getSize() + 4));

    		JPanel topPanel = new JPanel(new GridBagLayout());
    		topPanel.setBackground(Color.white);
    		MyUtil.gbcInit(gbc);
    		gbc.gridy=0; gbc.gridx=0;
    		gbc.weightx = 0.0; gbc.weighty = 0.0;
    		gbc.gridwidth=1; gbc.fill=GridBagConstraints.NONE;
    		gbc.insets = new Insets(10,10,10,10);
    		topPanel.add(iconLabel,gbc);
    		gbc.gridy=0; gbc.gridx=1;
    		gbc.weightx = 1.0; gbc.weighty = 0.0;
    		gbc.gridwidth=1; gbc.fill=GridBagConstraints.HORIZONTAL;
    		gbc.insets = new Insets(10,10,10,10);
    		topPanel.add(stringLabel,gbc);
    		// The bottom border is placed outside whatever border the panel already has.
    		topPanel.setBorder(BorderFactory.createCompoundBorder(getBottomBorder(),topPanel.getBorder()));
    		return topPanel;
    }

    public JPanel makeMiddlePanel(Icon leftPanelIcon, JPanel rightPanel) {
    		GridBagConstraints gbc = new GridBagConstraints();
    		JPanel middlePanel = new JPanel(new GridBagLayout());
    		MyUtil.gbcInit(gbc);
    		// With a null icon, column 0 stays empty and rightPanel in column 1 still takes all
    		// the extra space.
    		if (leftPanelIcon!=null) {
    			gbc.gridy=0; gbc.gridx=0;
    			gbc.weightx = 0.0; gbc.weighty = 1.0;
    			gbc.gridwidth=1; gbc.fill=GridBagConstraints.NONE;
    			gbc.insets = new Insets(10,10,10,10);
    			middlePanel.add(new JLabel(leftPanelIcon),gbc);
    		}
    		gbc.gridy=0; gbc.gridx=1;
    		gbc.weightx = 1.0; gbc.weighty = 1.0;
    		gbc.gridwidth=1; gbc.fill=GridBagConstraints.BOTH;
    		gbc.insets = new Insets(10,10,10,10);
    		middlePanel.add(rightPanel,gbc);
    		return middlePanel;
    }

    
	public JPanel makeBottomPanel(MyVector bottomPanelButtons, int minWidth) {
		// Uses a top border, right alignment, 15-pixel top and bottom insets and 7-pixel side
		// insets.
		return makeBottomPanel(bottomPanelButtons,minWidth,true,true,15,7);
	}
		
    /**
     * Every element must be a JButton, because of the casts. All buttons get the same size: the
     * widest preferred width plus 20 and the tallest preferred height, with minWidth as the lowest
     * width. For example, widths 60 and 75, heights 22 and 24 and minWidth 80 give 95x24; minWidth
     * 120 gives 120x24. An empty vector yields an empty row.
     */
    public JPanel makeBottomPanel(MyVector bottomPanelButtons, int minWidth, boolean withBorder, boolean east, int topInset, int leftInset) {
    		GridBagConstraints gbc = new GridBagConstraints();
    		int maxWidth = 0;
    		int maxHeight = 0;
    		for (int i=0;i<bottomPanelButtons.size();i++) {
    			JButton button = (JButton)bottomPanelButtons.get(i);
    			if (maxWidth<button.getPreferredSize().width) {
    				maxWidth = button.getPreferredSize().width;
    			}
    			if (maxHeight<button.getPreferredSize().height) {
    				maxHeight = button.getPreferredSize().height;
    			}
    		}
    		maxWidth += 20;
    		if (maxWidth<minWidth) {
    			maxWidth=minWidth;
    		}
    		Dimension buttonDimension = new Dimension(maxWidth,maxHeight);
    		for (int i=0;i<bottomPanelButtons.size();i++) {
    			JButton button = (JButton)bottomPanelButtons.get(i);
    			button.setPreferredSize(buttonDimension);
    			button.setMaximumSize(buttonDimension);
    			button.setMinimumSize(buttonDimension);
    		}
    		JPanel buttonPanel = new JPanel(new GridBagLayout());
    		MyUtil.gbcInit(gbc);
    		for (int i=0;i<bottomPanelButtons.size();i++) {
				JButton button = (JButton)bottomPanelButtons.get(i);
				gbc.gridy=0; gbc.gridx=i;
				gbc.weightx = 0.0; gbc.weighty = 0.0;
				if (i==bottomPanelButtons.size()-1) {
					// The last button gets double the right inset, for example 14 when leftInset
					// is 7.
					gbc.insets = new Insets(topInset,leftInset,topInset,leftInset*2);
				} else {
					gbc.insets = new Insets(topInset,leftInset,topInset,leftInset);
				}
				if (east) {
					gbc.anchor=GridBagConstraints.EAST;
				}
	    		buttonPanel.add(button,gbc);
    		}
    		JPanel bottomPanel = new JPanel(new GridBagLayout());
    		MyUtil.gbcInit(gbc);
    		gbc.gridy=0; gbc.gridx=0;
    		// The button row takes weightx 1 but fill NONE, so extra width becomes free space
    		// around it, and east pushes the buttons to the right.
    		gbc.weightx = 1.0; gbc.weighty = 0.0;
    		if (east) {
    			gbc.anchor=GridBagConstraints.EAST;
    		}
    		gbc.fill=GridBagConstraints.NONE;
    		bottomPanel.add(buttonPanel,gbc);
    		if (withBorder) {
    			bottomPanel.setBorder(BorderFactory.createCompoundBorder(getTopBorder(),bottomPanel.getBorder()));
    		}
    		return bottomPanel;
    }
    
    /**
     * Only the middle row has weighty, so it takes all extra height. The size arguments set only
     * the panel's minimum size.
     */
    public JPanel makeMainPanel(JPanel topPanel, JPanel middlePanel, JPanel bottomPanel, int panelPreferredWidth,int panelPreferredHeight) {
    		GridBagConstraints gbc = new GridBagConstraints();
    		JPanel panel = new JPanel(new GridBagLayout());
    		panel.setMinimumSize(new Dimension(panelPreferredWidth,panelPreferredHeight));
    		MyUtil.gbcInit(gbc);
    		gbc.gridy=0; gbc.gridx=0;
    		gbc.weightx = 1.0; gbc.weighty = 0;
    		gbc.fill=GridBagConstraints.BOTH;
    		panel.add(topPanel,gbc);
    		gbc.gridy=1; gbc.gridx=0;
    		gbc.weightx = 1.0; gbc.weighty = 1.0;
    		gbc.fill=GridBagConstraints.BOTH;
    		panel.add(middlePanel,gbc);
    		gbc.gridy=2; gbc.gridx=0;
    		gbc.weightx = 1.0; gbc.weighty = 0.0;
    		gbc.fill=GridBagConstraints.BOTH;
    		panel.add(bottomPanel,gbc);
    		return panel;
    }

    
	
    /**
     * Pairs a code with a label; toString returns the label, so a list or combo box shows the text
     * while the code stays available. As an inner class it needs a MyDialog instance to be
     * created.
     */
    public class CodeTextClass {
    	public String code;
    	public String text;
    	public CodeTextClass(String code, String text) {
    		this.code = code; this.text = text;
    	}
    	public String toString() {
    		return text;
    	}
    }
    
}
