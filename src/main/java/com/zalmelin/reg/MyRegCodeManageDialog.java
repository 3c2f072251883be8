/*
 * Builds a modal dialog that lists the product numbers the user holds, with a card for each
 * showing its modules, its license count and the computers it is registered on. The constructor
 * lays out an email label, a scrolling card area and a Close button, then calls refreshPanels,
 * which clears the cards, asks MyRegWeb.getDefRegWeb for the list and hands each entry to
 * addPanel. Each card's activate and delete buttons call MyRegWeb to register or unregister, then
 * call refreshPanels again, so the list is rebuilt after each change. Cards are added to regPanel
 * in tasks posted through MyUtil.post rather than directly.
 */
package com.zalmelin.reg;

import com.zalmelin.download.MyDownloadSite;
import com.zalmelin.pay.MySharewareDialog;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyDialog;
import com.zalmelin.util.MyUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.SocketTimeoutException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public final class MyRegCodeManageDialog extends MyDialog implements ActionListener {

	/**
	 * Set to true just before the first refreshPanels call, so it stays false if any earlier
	 * constructor step throws.
	 */
	boolean successful = false;

	Container contentPane;

	MyButton cancelButton;

	JPanel regPanel;

	JScrollPane scrollPane;

	Component comp;

	MyDownloadSite site;

	/**
	 * Any failure while loading the download site's module data escapes as a Throwable, so callers
	 * must handle it and no dialog is returned.
	 */
	public MyRegCodeManageDialog(Component comp) throws Throwable {

		super(JOptionPane.getFrameForComponent(comp), "",
				true);
		this.comp = comp;

		// The value 2 is WindowConstants.DISPOSE_ON_CLOSE, so closing from the title bar disposes
		// the dialog, while the Close button only hides it.
		setDefaultCloseOperation(2);
		setTitle(MyUtil.fordit("Product number list"));

		// The default download site is loaded and filled before any cards are built.
		site = MyDownloadSite.getDefSite();
		site.loadModuleXML();
		site.fillIfEmpty();

		contentPane = getContentPane();

		cancelButton = new MyButton(MyUtil
				.fordit("Close"), MyUtil.getCancelIcon());
		cancelButton.addActionListener(this);

		GridBagConstraints gbc = new GridBagConstraints();

		// Panels and Panes

		JPanel buttonPanel = new JPanel(new GridBagLayout());

		// Layout

		MyUtil.gbcInit(gbc);
		gbc.weighty = 0.5;
		gbc.weightx = 0.5;
		gbc.insets = new Insets(5, 5, 5, 5);

		gbc.weightx = 0;

		// The two checks place the single Close button in column 0 or column 5 of the button row,
		// depending on the button order MyUtil.isYesNoOrder reports.
		if (MyUtil.isYesNoOrder()) {
			gbc.gridy = 0;
			gbc.gridx = 0;
			buttonPanel.add(cancelButton, gbc);
		}

		if (!MyUtil.isYesNoOrder()) {
			gbc.gridy = 0;
			gbc.gridx = 5;
			buttonPanel.add(cancelButton, gbc);
		}

		// The label stays empty when no USEREMAIL property is set, but it is still added, so the
		// row keeps its place in the layout.
		String email = BibleUtil.sysDataProperties
				.getProperty("USEREMAIL");
		JLabel emailLabel = new JLabel();
		if (!MyUtil.isEmpty(email)) {
			emailLabel.setText(email);
		}
		emailLabel.setFont(MyUtil.getFont(emailLabel.getFont(), null, Font.BOLD,
				emailLabel.getFont().getSize() + 4));

		regPanel = new JPanel(new GridBagLayout());

		scrollPane = new JScrollPane(regPanel);
		// A unit increment of 30 pixels makes each wheel or arrow step move about one line of a
		// card, not the default single pixel.
		scrollPane.getVerticalScrollBar().setUnitIncrement(30);

		JPanel mainPanel = new JPanel(new GridBagLayout());

		MyUtil.gbcInit(gbc);

		gbc.gridy = 0;
		gbc.gridx = 0;
		gbc.insets = new Insets(10, 10, 0, 10);
		mainPanel.add(emailLabel, gbc);

		gbc.gridy = 1;
		gbc.gridx = 0;
		gbc.insets = new Insets(10, 10, 0, 10);
		gbc.weighty = 1;
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.BOTH;
		mainPanel.add(scrollPane, gbc);

		gbc.fill = GridBagConstraints.NONE;

		// The gridy value 10 only needs to be greater than the scroll pane's row 1; GridBagLayout
		// collapses the empty rows in between.
		gbc.gridy = 10;
		gbc.gridx = 0;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.insets = new Insets(5, 10, 5, 10);
		gbc.weighty = 0;
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		mainPanel.add(buttonPanel, gbc);
		gbc.gridwidth = 1;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;

		// The second call wraps the first, so the result is a lowered bevel outside a raised bevel
		// outside the panel's original border.
		mainPanel
				.setBorder(BorderFactory.createCompoundBorder(BorderFactory
						.createRaisedBevelBorder(), mainPanel.getBorder()));

		mainPanel
				.setBorder(BorderFactory.createCompoundBorder(BorderFactory
						.createLoweredBevelBorder(), mainPanel.getBorder()));

		contentPane.add("Center", mainPanel);

		getRootPane().setDefaultButton(cancelButton);

		// The preferred size is raised to at least 700 by 600. For example, 500 by 650 becomes 700
		// by 650. It is set as the preferred size, so the later pack() keeps it.
		Dimension dim = this.getPreferredSize();
		if (dim.width < 700)
			dim.width = 700;
		if (dim.height < 600)
			dim.height = 600;
		this.setPreferredSize(dim);
		this.setSize(dim);

		this.validate();
		this.pack();

		resizeToFrame();
		setLocationRelativeTo(comp);

		successful = true;

		refreshPanels();

	}

	/**
	 * Rebuilds every card from a fresh server list. It is called once from the constructor and
	 * again after each register or unregister.
	 */
	public void refreshPanels() {
		try {

			// The scroll position is saved before removeAll, because clearing the panel can reset
			// the scroll bar; the posted task puts it back.
			final int old = scrollPane.getVerticalScrollBar()
					.getValue();

			regPanel.removeAll();

			MyRegWeb regWeb = MyRegWeb
					.getDefRegWeb(this);

			// The list is fetched into regWeb.productNumberV, which the loop then reads.
			regWeb.listProductNumbers();

			for (int i = 0; i < regWeb.productNumberV.size(); i++) {

				final MyRegWebProductNumber productNumber = (MyRegWebProductNumber) regWeb.productNumberV
						.get(i);

				addPanel(productNumber);

			}

			MyUtil.post(new Runnable() {
				@Override
				public void run() {
					try {

						scrollPane.getVerticalScrollBar()
								.setValue(old);

						// The empty check runs inside the posted task, so it sees the component
						// count at the time the task runs, not the count right after the loop.
						if (regPanel.getComponentCount() == 0) {
							MyUtil.msgInfo("", MySharewareDialog.getUnregisteredText(), MyRegCodeManageDialog.this);
						}

					} catch (Throwable e) {

						MyUtil.msgError(e, MyRegCodeManageDialog.this);

					}
				} // run()
			});

		} catch (IOException ex) {
			MyUtil
					.msgError(
							MyUtil
									.fordit("Please check your internet connection and try it again."),
							this);
		} catch (Throwable e) {
			MyUtil.msgError(e, this);
		}

	} // refreshPanels()

	/**
	 * Builds one card: a text column on the left and the activate button on the right. The card is
	 * appended to regPanel in a posted task, at the row equal to regPanel's component count at
	 * that moment.
	 */
	public void addPanel(final MyRegWebProductNumber productNumber)
			throws Throwable {

		GridBagConstraints gbc = new GridBagConstraints();

		JButton activateButton = new JButton();
		activateButton.setText(MyUtil
				.fordit("Registration (and activation)"));
		activateButton.setIcon(SpecUtil
				.getRegistrationIcon());
		// Registering the dialog as a listener has no effect here, because actionPerformed only
		// reacts to cancelButton. The work is done by the second listener.
		activateButton.addActionListener(this);

		activateButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {

				try {

					MyRegWeb regWeb = MyRegWeb
							.getDefRegWeb(MyRegCodeManageDialog.this);

					// The server call and the refresh both run on the thread that handles the
					// click. A timeout gets the retry message, and any other IOException gets the
					// firewall hint.
					regWeb
							.registerProductNumber(productNumber.productnumber);

					refreshPanels();

				} catch(SocketTimeoutException ex) {
					MyUtil
							.msgError(
									MyUtil.fordit("Please check your internet connection and try it again."),
									MyRegCodeManageDialog.this);
					return;
				} catch (IOException ex) {
					MyUtil.msgError(MyUtil
							.fordit("You need Internet connection to register the product.")
							+ "\n"
							+ MyUtil
									.fordit("Please add this program to your firewall's list of accepted programs."),
							MyRegCodeManageDialog.this);
					return;
				} catch (Throwable ex) {
					MyUtil.msgError(ex, MyRegCodeManageDialog.this);
				}

			}
		});

		JPanel buttonLayout = new JPanel(new GridBagLayout());
		buttonLayout.setOpaque(false);
		MyUtil.gbcInit(gbc);
		gbc.gridy = 0;
		gbc.gridx = 0;
		gbc.insets = new Insets(2, 2, 2, 2);
		gbc.anchor = GridBagConstraints.EAST;
		buttonLayout.add(activateButton, gbc);

		JLabel productNumberTextView = new JLabel();
		productNumberTextView.setForeground(Color.DARK_GRAY);
		productNumberTextView.setFont(MyUtil.getFont(
				productNumberTextView.getFont(), null, Font.ITALIC,
				productNumberTextView.getFont().getSize() - 1));
		productNumberTextView.setOpaque(false);
		productNumberTextView.setText("<html>" + "<body>" + "<b>"
				+ MyUtil.fordit("Product number:") + " " + "<big>"
				+ productNumber.productnumber + "</big>" + "</b>" + "</body>"
				+ "</html>");

		JLabel sharewareTextView = new JLabel();
		sharewareTextView.setForeground(Color.DARK_GRAY);
		sharewareTextView.setOpaque(false);

		MyRegWebProductNumber.SharewareTypes sharewareTypes = MyRegWebProductNumber
				.getSharewareTypes(productNumber.productnumber, false);

		String sharewareNames = "";
		boolean isModuleRegistered = true;

		// Each module's display name is joined with br tags. For example, modules A and B give
		// "<b>A</b><br><b>B</b>". The card counts as registered only when every module is
		// registered; with no modules, the flag stays true.
		for (int i = 0; i < sharewareTypes.sharewareTypeV.size(); i++) {
			String shareware = (String) sharewareTypes.sharewareTypeV.get(i);
			boolean r = MyRegUtil.myReg.isRegistered(shareware);
			if (r == false) {
				isModuleRegistered = false;
			}
			String swname = MyRegUtil.getSharewareName(shareware,
					sharewareTypes.isAndroid, productNumber.reglevel);

			if (!"".equals(sharewareNames))
				sharewareNames += "<br>";
			sharewareNames += "<b>" + swname + "</b>";
		}
		sharewareTextView.setText("<html>" + "<body>" + "" + sharewareNames + ""
				+ "</body>" + "</html>");

		JLabel licenseNumberTextView = new JLabel();
		licenseNumberTextView.setOpaque(false);
		// Shows the used and maximum license counts as "used / max", for example 2 / 3.
		licenseNumberTextView.setText(MyUtil.fordit("License") + ": "
				+ productNumber.getUsedLicenseNumber() + " / "
				+ productNumber.getMaxLicenseNumber());

		// Once the product is registered, the button stays disabled with the text Registered.
		// Otherwise it is disabled when no licenses are left. It is also disabled when the
		// platform check fails, and then its text is replaced by the platform name.
		if (isModuleRegistered) {
			activateButton.setText(MyUtil
					.fordit("Registered"));
			activateButton.setEnabled(false);
		} else {
			if (productNumber.getAvailableLicenseNumber() <= 0) {
				activateButton.setEnabled(false);
			}
			if (sharewareTypes.isAvailableForThisPlatform() == false) {
				activateButton.setText(sharewareTypes.getPlatformName());
				activateButton.setEnabled(false);
			}
		}

		JPanel computerPanel = new JPanel(new GridBagLayout());
		computerPanel.setOpaque(false);

		// Row 0 holds the "Computer name" header, spanning both columns, above the first entry.
		// Computer i then goes in row i + 1, with its delete button in column 0 and its name in
		// column 1. For example, two computers fill rows 0 to 2.
		for (int i = 0; i < productNumber.computerV.size(); i++) {


			if (i == 0) {

				JLabel computerTextView = new JLabel();
				computerTextView.setText(" ");
				computerTextView.setForeground(Color.DARK_GRAY);
				computerTextView.setOpaque(false);
				computerTextView.setText(MyUtil.fordit("Computer name") + ": ");
				MyUtil.gbcInit(gbc);
				gbc.gridy = i;
				gbc.gridx = 0;
				gbc.gridwidth = 2;
				gbc.weightx = 1;
				gbc.fill = GridBagConstraints.HORIZONTAL;
				gbc.anchor = GridBagConstraints.WEST;
				gbc.insets = new Insets(0, 2, 0, 2);
				computerPanel.add(computerTextView, gbc);

			}

			final MyRegWebProductNumberComputer computer = (MyRegWebProductNumberComputer) productNumber.computerV
					.get(i);

			JLabel computerTextView = new JLabel();
			computerTextView.setText(" ");
			computerTextView.setForeground(Color.DARK_GRAY);
			computerTextView.setOpaque(false);
			computerTextView.setText(computer.computer);

			JButton deactivateButton = new JButton();
			deactivateButton.setToolTipText(MyUtil
					.fordit("Delete"));
			deactivateButton.setIcon(SpecUtil
					.getCancel16Icon());
			deactivateButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					try {

						// The unregister call is wrapped in a Runnable so that both confirmation
						// branches below share the same request and error handling.
						Runnable r = new Runnable() {
							@Override
							public void run() {
								try {

									MyRegWeb regWeb = MyRegWeb
											.getDefRegWeb(MyRegCodeManageDialog.this);

									regWeb.unregisterProductNumber(
											productNumber.productnumber,
											computer.computerchecksum, computer.host1,
											computer.host2);

									refreshPanels();

								} catch(SocketTimeoutException ex) {
									MyUtil
											.msgError(
													MyUtil.fordit("Please check your internet connection and try it again."),
													MyRegCodeManageDialog.this);
									return;
								} catch (IOException ex) {
									MyUtil
											.msgError(
													MyUtil
															.fordit("You need Internet connection to register the product.")
															+ "\n"
															+ MyUtil
																	.fordit("Please add this program to your firewall's list of accepted programs."),
													MyRegCodeManageDialog.this);
									return;
								} catch (Throwable ex) {
									MyUtil.msgError(ex, MyRegCodeManageDialog.this);
								}
							}
						};

						// For the current computer, a plain yes or no prompt is enough, and a
						// return of 0 is taken as yes. For any other computer, the user is told to
						// delete the entry on that machine and must pick the "Unreachable" option.
						if (computer.isThisCoumputer()) {

							if (MyUtil
									.msgYesNo(
											"",
											MyUtil
													.fordit("Are you sure you want to delete this item?"),
											MyRegCodeManageDialog.this) == 0) {
								r.run();
							}

						} else {

							Object[] options = { MyUtil.fordit("Delete") + " ("
									+ MyUtil.fordit("Unreachable") + ")",
									MyUtil.fordit("Cancel") };

							int vissza = JOptionPane.showOptionDialog(
									MyRegCodeManageDialog.this, MyUtil
											.fordit("Please delete this registration entry at the other computer.")
											+ "\n"
											+ "\n"
											+ MyUtil
													.fordit("Use this function if the following computer is unreachable:")
											+ "\n " + computer.computer, "", -1,
									-1, null, options, options[0]);

							// The YES_OPTION value is 0, which is the index of options[0], the
							// delete choice. Cancel returns 1, and closing the prompt returns -1,
							// so neither deletes.
							if (vissza == JOptionPane.YES_OPTION) {
								r.run();
							}

						}

					} catch (Throwable ex) {
						MyUtil.msgError(ex, MyRegCodeManageDialog.this);
					}
				}
			});
			// Delete buttons are disabled under the same platform check as the activate button.
			if (sharewareTypes.isAvailableForThisPlatform() == false) {
				deactivateButton.setEnabled(false);
			}

			MyUtil.gbcInit(gbc);
			gbc.gridy = i + 1;
			gbc.gridx = 0;
			gbc.fill = GridBagConstraints.NONE;
			gbc.insets = new Insets(0, 2, 0, 2);
			gbc.anchor = GridBagConstraints.EAST;
			computerPanel.add(deactivateButton, gbc);
			gbc.gridy = i + 1;
			gbc.gridx = 1;
			gbc.weightx = 1;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.anchor = GridBagConstraints.WEST;
			gbc.insets = new Insets(0, 2, 0, 2);
			computerPanel.add(computerTextView, gbc);
		}

		JPanel textLayout = new JPanel(new GridBagLayout());
		textLayout.setOpaque(false);
		MyUtil.gbcInit(gbc);
		gbc.gridy = 0;
		gbc.gridx = 0;
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(10, 2, 2, 2);
		textLayout.add(productNumberTextView, gbc);
		gbc.gridy = 1;
		gbc.gridx = 0;
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(2, 10, 2, 2);
		textLayout.add(sharewareTextView, gbc);
		gbc.gridy = 2;
		gbc.gridx = 0;
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(6, 2, 2, 2);
		textLayout.add(licenseNumberTextView, gbc);
		// The gridy value 4 only orders the computer list after the license row at 2; the empty
		// row 3 collapses.
		gbc.gridy = 4;
		gbc.gridx = 0;
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(6, 20, 2, 2);
		textLayout.add(computerPanel, gbc);

		JPanel productNumberPanel = new JPanel(new GridBagLayout()) {
			@Override
			public void paintComponent(Graphics g) {
				super.paintComponent(g);
				Graphics2D g2d = (Graphics2D) g;
				g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
						RenderingHints.VALUE_ANTIALIAS_ON);
				// The gradient is cyclic and runs from gray 235 at the top to gray 215 at the
				// bottom. It fills the panel inset by 2 pixels on each side, and the panel is
				// non-opaque, so the area outside that inset shows what is behind it.
				GradientPaint gp = new GradientPaint(0, 0, new Color(235, 235,
						235), 0, getHeight(), new Color(215, 215, 215), true);
				g2d.setPaint(gp);
				g2d.fillRect(2, 2, this.getWidth() - 4, this.getHeight() - 4);
			}
		};

		MyUtil.gbcInit(gbc);
		gbc.gridy = 0;
		gbc.gridx = 1;
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(1, 5, 1, 1);
		productNumberPanel.add(textLayout, gbc);

		gbc.gridy = 0;
		gbc.gridx = 2;
		gbc.weightx = 0;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(1, 1, 1, 10);
		productNumberPanel.add(buttonLayout, gbc);

		productNumberPanel.setOpaque(false);

		MyUtil.gbcInit(gbc);
		MyUtil.post(new Runnable() {
			@Override
			public void run() {

				// The gbc object is shared with the rest of this method. The row is taken from the
				// component count when the task runs, so each posted card goes below the ones
				// already added.
				gbc.gridy = regPanel.getComponentCount();
				gbc.gridx = 0;
				gbc.weightx = 1;
				gbc.fill = GridBagConstraints.HORIZONTAL;
				gbc.anchor = GridBagConstraints.WEST;
				gbc.insets = new Insets(2, 2, 2, 2);
				regPanel.add(productNumberPanel, gbc);

				// Revalidating the dialog lets the scroll pane pick up the new card's size.
				invalidate();
				validate();

			}
		});

	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		try {

			// Only the Close button is handled here, and it hides the dialog without disposing it.
			if (evt.getSource() == cancelButton) {

				setVisible(false);

			}

		} catch (Throwable e) {

			MyUtil.msgError(e, this);

		}
	}

}
