/*
 * Builds a window listing the database user's tables and sequences side by side, from which one
 * table and one sequence are picked to open a PropertyFrame. The constructor lays out the
 * components and calls initListModel last, which fills both list models from a BaseDao and makes
 * each list selection copy its name into the matching text field. The generate button reads only
 * the two text fields, so typed names work as well as picked ones. It checks both fields, asks the
 * DAO for the table's primary keys, and then either opens the frame or shows a dialog. Closing
 * this window ends the program.
 */
package org.velrarex.jframe;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.velrarex.dao.BaseDao;
import org.velrarex.dao.IBaseDao;
import org.velrarex.exception.BizException;
import org.velrarex.model.DefaultConfig;

public class TableFrame extends JFrame implements Serializable {

	private static final long serialVersionUID = 1L;

	private JPanel contentPane;

	/**
	 * Backing models for the two JLists. They are filled only by appending in initListModel and
	 * are never cleared, so a second call would list every name twice.
	 */
	private DefaultListModel<String> tableNameLM = new DefaultListModel<>();// 表名
	private DefaultListModel<String> sequenceNameLM = new DefaultListModel<>();// 序列名

	/**
	 * These fields are what the button reads. A list selection overwrites them, but the user can
	 * also type freely.
	 */
	private JTextField tableNameEdTxt;
	private JTextField sequenceNameEdTxt;
	private JList<String> tableNameJL;
	private JList<String> sequenceNameJL;

	/**
	 * Must run after tableNameJL, sequenceNameJL and both text fields are assigned, because it
	 * registers listeners on the lists and those listeners write into the fields. The DAO queries
	 * run on the calling thread, so the window is not built until both name lists have loaded.
	 */
	private void initListModel() {

		IBaseDao baseDao = new BaseDao();

		List<String> tableNameList = baseDao.getUserTableNames();
		for (String tableName : tableNameList) {
			tableNameLM.addElement(tableName);
		}

		List<String> sequenceNameList = baseDao.getUserSequences();
		for (String sequenceName : sequenceNameList) {
			sequenceNameLM.addElement(sequenceName);
		}

		tableNameJL.addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent e) {
				// When the selection is cleared, getSelectedValue returns null. Each change
				// replaces whatever text was typed in the field.
				String selectTableName = tableNameJL.getSelectedValue();
				tableNameEdTxt.setText(selectTableName);
			}
		});

		sequenceNameJL.addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent e) {
				String selectSequenceName = sequenceNameJL.getSelectedValue();
				sequenceNameEdTxt.setText(selectSequenceName);
			}
		});

	}

	public TableFrame() {
		setTitle("选择表和索引");
		// EXIT_ON_CLOSE stops the whole JVM when this frame is closed, not only this window.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 1003, 507);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		contentPane.setLayout(new BorderLayout(0, 0));
		setContentPane(contentPane);

		JSplitPane splitPane = new JSplitPane();
		// A weight of 0.5 gives each list half of any extra width when the window is resized.
		splitPane.setResizeWeight(0.5);
		contentPane.add(splitPane, BorderLayout.CENTER);

		JScrollPane tableNameSp = new JScrollPane();
		splitPane.setLeftComponent(tableNameSp);

		JLabel lblTableNameList = new JLabel("表名称列表");
		lblTableNameList.setFont(new Font("楷体", Font.PLAIN, 14));
		lblTableNameList.setForeground(Color.BLUE);
		lblTableNameList.setBackground(Color.GRAY);
		tableNameSp.setColumnHeaderView(lblTableNameList);

		tableNameJL = new JList<String>(tableNameLM);
		tableNameSp.setViewportView(tableNameJL);

		JScrollPane sequenceSp = new JScrollPane();
		splitPane.setRightComponent(sequenceSp);

		JLabel lblSequenceNameList = new JLabel("序列名称列表");
		lblSequenceNameList.setFont(new Font("楷体", Font.PLAIN, 14));
		lblSequenceNameList.setForeground(Color.BLUE);
		lblSequenceNameList.setBackground(Color.RED);
		sequenceSp.setColumnHeaderView(lblSequenceNameList);

		sequenceNameJL = new JList<String>(sequenceNameLM);
		sequenceSp.setViewportView(sequenceNameJL);

		JPanel topPanel = new JPanel();
		// The cast holds because a new JPanel uses FlowLayout by default.
		FlowLayout flowLayout = (FlowLayout) topPanel.getLayout();
		flowLayout.setVgap(30);
		contentPane.add(topPanel, BorderLayout.NORTH);

		JPanel panel = new JPanel();
		FlowLayout panelFlowLayout = (FlowLayout) panel.getLayout();
		panelFlowLayout.setVgap(10);
		panelFlowLayout.setHgap(40);
		topPanel.add(panel);

		JLabel lblTableName = new JLabel("表名称:");
		panel.add(lblTableName);

		tableNameEdTxt = new JTextField();
		panel.add(tableNameEdTxt);
		tableNameEdTxt.setColumns(30);

		JLabel lblSequenceName = new JLabel("序列名称:");
		panel.add(lblSequenceName);

		sequenceNameEdTxt = new JTextField();
		sequenceNameEdTxt.setColumns(30);
		panel.add(sequenceNameEdTxt);

		JButton generateBtn = new JButton("生成POVO");

		generateBtn.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Trimming makes input that is only spaces count as empty. For example, "  "
				// becomes "" and brings up the table prompt. Because the table field is checked
				// first, the table prompt wins when both fields are empty.
				String tableName = tableNameEdTxt.getText().trim();
				String sequenceName = sequenceNameEdTxt.getText().trim();
				if (tableName != null && !"".equals(tableName)) {
					if (sequenceName != null && !"".equals(sequenceName)) {
						try {
							IBaseDao baseDao = new BaseDao();

							// Uses a fresh DAO for each click. A BizException from the lookup goes
							// to the catch below.
							List<String> primaryKeys = baseDao.getPrimaryKeyName(tableName);
							// More than one key is refused only when JPA output is on. Without JPA, a
							// composite key falls to the else branch and opens the frame with a null
							// key, the same as a table with no key.
							if (primaryKeys.size() == 1) {
								// With exactly one key, its name is handed to the frame.
								new PropertyFrame(tableName, sequenceName, primaryKeys.get(0)).setVisible(true);
							} else if (primaryKeys.size() > 1 && DefaultConfig.hasJPA) {
								JOptionPane.showMessageDialog(null, "此工具不适用于对联合主键的表生成JPA实体", "温馨提醒",
										JOptionPane.ERROR_MESSAGE);
							} else {
								// Reached with zero keys, or with several keys while JPA is off.
								// Only the zero-key case shows this notice first. For example, a
								// table with two keys and hasJPA false opens the frame silently
								// with a null key.
								if (primaryKeys.size() == 0) {
									JOptionPane.showMessageDialog(null, "表：" + tableName + " 目前没有主键字段", "温馨提醒",
											JOptionPane.INFORMATION_MESSAGE);
								}
								new PropertyFrame(tableName, sequenceName, null).setVisible(true);
							}
						} catch (BizException ex) {
							// A failed query shows its message, and no frame opens.
							JOptionPane.showMessageDialog(null, ex.getMessage(), "温馨提醒", JOptionPane.ERROR_MESSAGE);
						}
					} else {
						JOptionPane.showMessageDialog(null, "~请选择序列~", "温馨提醒", JOptionPane.INFORMATION_MESSAGE);
					}
				} else {
					JOptionPane.showMessageDialog(null, "~请选择表名称~", "温馨提醒", JOptionPane.INFORMATION_MESSAGE);
				}
			}
		});
		panel.add(generateBtn);

		// Runs last because the listeners it adds refer to tableNameJL, sequenceNameJL and the
		// text fields created above.
		initListModel();

	}

}
