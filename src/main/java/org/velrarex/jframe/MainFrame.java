/*
 * Shows the window where the user enters Oracle connection details, prefilled from DefaultConfig.
 * The test button parses the port and calls DbUtil.testConnection, then reports success or the
 * error in a dialog. The connect button calls DbUtil.doConnection, opens TableFrame and closes
 * this window. main builds the frame on the Swing event thread.
 */
package org.velrarex.jframe;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.EmptyBorder;

import org.velrarex.exception.BizException;
import org.velrarex.model.DefaultConfig;
import org.velrarex.util.DbUtil;

public class MainFrame extends JFrame implements Serializable{
	/**
	 * SerialVersionUID 
	 */
	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	/**
	 * This panel is created with the field, so it already exists when initeFrame sets its colour
	 * and bounds.
	 */
	private JPanel panel = new JPanel();
	private JTextField ipEdTxt;
	private JTextField portEdTxt;
	private JTextField serviceEdTxt;
	private JTextField userNameEdTxt;
	private JTextField passwordEdTxt;
	private JButton testBtn;


	/**
	 * MainFrame的构造方法.
	 */
	public MainFrame() {
		// initeFrame must run first, because it creates testBtn and the text fields that the
		// listener below uses.
		initeFrame();

		testBtn.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {

				// Every field is trimmed, so a port typed as " 1521 " still parses.
				String ipAddress = ipEdTxt.getText().trim();
				String portVal = portEdTxt.getText().trim();
				String serviceName = serviceEdTxt.getText().trim();
				String username = userNameEdTxt.getText().trim();
				String password = passwordEdTxt.getText().trim();
				try {
					// Parsing comes before any database call. An empty or non-numeric port, such
					// as "", throws NumberFormatException and shows the port error dialog.
					int port = Integer.parseInt(portVal);
					DbUtil.testConnection(ipAddress, port, serviceName, username,
							password);
					// A null parent centres the dialog on the screen.
					JOptionPane.showMessageDialog(null, "~测试连接成功~", "连接测试",
							JOptionPane.INFORMATION_MESSAGE);
				} catch (NumberFormatException ex) {
					JOptionPane.showMessageDialog(null, "端口号不正确", "~测试连接失败~",
							JOptionPane.ERROR_MESSAGE);
				} catch (BizException ex) {
					JOptionPane.showMessageDialog(null, ex.getMessage(), "~测试连接失败~",
							JOptionPane.ERROR_MESSAGE);
				}
			}
		});
	}

	/**
	 * 初始化mainFrame
	 */
	private void initeFrame() {
		// 设置窗体大小不可改变
		setResizable(false);

		setTitle("Oracle POVO自动生成工具");
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 416, 286);
		contentPane = new JPanel();
		contentPane.setForeground(SystemColor.inactiveCaptionBorder);
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		// A null layout means every component below is placed by absolute pixel bounds.
		contentPane.setLayout(null);

		// 居中显示
		int windowWidth = this.getWidth();
		int windowHeight = this.getHeight();
		Toolkit kit = Toolkit.getDefaultToolkit();
		Dimension screenSize = kit.getScreenSize();
		int screenWidth = screenSize.width;
		int screenHeight = screenSize.height;
		// On a 1920x1080 screen the 416x286 window is placed at x 960-208=752 and y 540-143=397.
		this.setLocation(screenWidth / 2 - windowWidth / 2, screenHeight / 2
				- windowHeight / 2);

		panel.setBackground(new Color(253, 245, 230));
		panel.setBounds(0, 0, 412, 260);
		contentPane.add(panel);
		panel.setLayout(null);

		ipEdTxt = new JTextField();
		ipEdTxt.setBounds(109, 26, 223, 21);
		panel.add(ipEdTxt);
		ipEdTxt.setColumns(10);

		JLabel lblPort = new JLabel("端口号：");
		lblPort.setBounds(51, 57, 90, 25);
		panel.add(lblPort);

		JLabel lblIp = new JLabel("IP地址：");
		lblIp.setBounds(51, 24, 90, 25);
		panel.add(lblIp);

		portEdTxt = new JTextField();
		portEdTxt.setColumns(10);
		portEdTxt.setBounds(109, 61, 223, 21);
		panel.add(portEdTxt);

		testBtn = new JButton("测试");
		testBtn.setBounds(134, 204, 62, 23);
		panel.add(testBtn);

		JLabel lblServiceName = new JLabel("服务名：");
		lblServiceName.setBounds(51, 90, 90, 25);
		panel.add(lblServiceName);

		userNameEdTxt = new JTextField();
		userNameEdTxt.setColumns(10);
		userNameEdTxt.setBounds(109, 128, 223, 21);
		panel.add(userNameEdTxt);

		serviceEdTxt = new JTextField();
		serviceEdTxt.setColumns(10);
		serviceEdTxt.setBounds(109, 92, 223, 21);
		panel.add(serviceEdTxt);

		JLabel lblUserName = new JLabel("用户名：");
		lblUserName.setBounds(51, 125, 90, 25);
		panel.add(lblUserName);

		passwordEdTxt = new JTextField();
		passwordEdTxt.setColumns(10);
		passwordEdTxt.setBounds(109, 159, 223, 21);
		panel.add(passwordEdTxt);

		JLabel lblPassword = new JLabel("密  码：");
		lblPassword.setBounds(51, 159, 90, 25);
		panel.add(lblPassword);

		JButton connectBtn = new JButton("连接");
		connectBtn.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				String ipAddress = ipEdTxt.getText().trim();
				String portVal = portEdTxt.getText().trim();
				String serviceName = serviceEdTxt.getText().trim();
				String username = userNameEdTxt.getText().trim();
				String password = passwordEdTxt.getText().trim();
				try {
					int port = Integer.parseInt(portVal);
					DbUtil.doConnection(ipAddress, port, serviceName, username,
							password);
					// dispose closes only this window. EXIT_ON_CLOSE acts only when the user
					// closes the window, so the program keeps running with the new TableFrame.
					new TableFrame().setVisible(true);
					dispose();
				} catch (NumberFormatException ex) {
					JOptionPane.showMessageDialog(null, "端口号不正确", "~连接失败~",
							JOptionPane.ERROR_MESSAGE);
				} catch (BizException ex) {
					JOptionPane.showMessageDialog(null, ex.getMessage(), "~连接失败~",
							JOptionPane.ERROR_MESSAGE);
				}
			}
		});
		connectBtn.setBounds(241, 204, 62, 23);
		panel.add(connectBtn);
		// This call must come after all five text fields are created, because it writes into each
		// of them.
		setDefaultValue();

		try {
			// If the system look and feel fails to load, the error is only printed and the window
			// keeps the default look.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		} catch (InstantiationException e1) {
			e1.printStackTrace();
		} catch (IllegalAccessException e1) {
			e1.printStackTrace();
		} catch (UnsupportedLookAndFeelException e1) {
			e1.printStackTrace();
		}
	}
	
	public void setDefaultValue()
	{
		
		ipEdTxt.setText(DefaultConfig.ipAddress);
		// Concatenating with "" turns the port value into text for the field.
		portEdTxt.setText(DefaultConfig.port+"");
		serviceEdTxt.setText(DefaultConfig.serviceName);
		userNameEdTxt.setText(DefaultConfig.username);
		passwordEdTxt.setText(DefaultConfig.password);
		
	}
	
	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {

		// invokeLater builds and shows the frame on the event dispatch thread, as Swing requires.
		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				try {
					MainFrame frame = new MainFrame();
					frame.setVisible(true);
				} catch (Exception e) {
					// A failure while building the frame is printed, and no window is shown.
					e.printStackTrace();
				}
			}
		});
	}
}
