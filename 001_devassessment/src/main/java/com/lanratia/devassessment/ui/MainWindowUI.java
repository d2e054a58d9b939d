package com.lanratia.devassessment.ui;

import com.lanratia.devassessment.core.Helper;
import com.lanratia.devassessment.harness.TestHarness;
import com.lanratia.devassessment.ui.models.TestOutcome;
import com.lanratia.devassessment.ui.tasks.TestExecuteTask;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.UIManager;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

/**
 * PreInterview Challenge
 * 
 * GUI built using SWING
 */
public class MainWindowUI extends JFrame {
	
	private static final long serialVersionUID = 1L;
	private static boolean SCROLL_TO_TOP = true;
	private static boolean LEAVE_AT_BOTTOM = false;

	/*
	 * Constants relating to the main app window size, icon location and title
	 */
	private static final String APPLICATION_TITLE = "Brightfield Assessment Application";
	private static final int APPLICATION_WIDTH = 900;
	private static final int APPLICATION_HEIGHT = 700;
	private static final String APPLICATION_ICON = "/resources/images/blue-plus.png";

	private JEditorPane mInformationPanel;
	
	/*
	 * Constant data for test progress
	 */
	private static final String panelTestProgressMessagePt00 = "<html><div style=\"margin: 20px; font-family: arial; \">";	
	private static final String panelTestMessageTop_IDBSExample = "<div style=\"font-size: 1.0em; color: RED; font-weight:bold; text-align: center; margin-bottom: 5px\">This is for demonstration purposes ONLY. <br/>You are running the Brightfield example <i>CandidateSolution</i> not your own.</div>";
	private static final String panelTestMessageBottom_IDBSExample = "<div style=\"border: solid 5px black; width: 100%; margin-left: auto; margin-right: auto; margin-top: 20px; padding: 5px; background: #cc6666; color: white\"><b>PLEASE NOTE:</b> <br/>You have not supplied your own version of the class <i>CandidateSolution</i>.<p><b>Please review the classpath you are using and ensure the jar containing your version of the <i>CandidateSolution</i> class is at the start of the classpath.</b>  Use the <i>Integration Instructions</i> button above for more information.</p><p style=\"color: black\">The information below this panel is an example of what you'll see for your solution once it is integrated.</p> </div>";	
	private static       String panelTestProgressMessagePt01  = "<b style=\"font-size: 1.5em\">Testing your _questionType_ solution...</b><br/><br/>";
	private static final String panelTestProgressMessagePt03  = "<div style=\"color: green; font-weight: bold; margin-left: 20px; margin-bottom: 5px\">Tests passed:&nbsp;_passRate_ </div>"; 
	private static final String panelTestProgressMessagePt04  = "<div style=\"color: red; font-weight: bold; margin-left: 20px; margin-bottom: 5px\"  >Tests failed:&nbsp;&nbsp;&nbsp;&nbsp;_failRate_</div> </b>";	

	/*
	 * Constant data for final success message
	 */
	private static final String panelSuccessMessagePt01  = "<br/><div style=\"color: green; font-weight: bold\">Congratulations your solution has provided the correct answer in all tests. </div><div style=\"color: black; font-weight: normal\"><br/>If you are happy with the quality of your code and that you have fulfilled other additional criteria mentioned in the Questions description then you are ready to submit your code to us at Brightfield. Please follow the instructions below:</div>";
	
	/*
	 * Constant data for final failure message
	 */				
	private static final String panelFailedMessagePt01   = "<br/><div style=\"color: red; font-weight: bold\">Your solution has failed to provide the correct answer in at least one test. <br/>The Json for the failed test(s) is provided below. <br/>Please review your code along with the Json of the failed tests and try again.<br/><br/></div>";

	private JScrollPane mScrollableWrapper;
	private JProgressBar mProgressBar;
	private GridBagLayout gridBagLayout;
	private JLabel questionTypeLabel;
	private JButton mTestSolutionButton;
	private JButton mGetDetailsButton;
	private JButton mGetInstructionButton;

	private static final Color BG_COLOUR = new Color(214, 255, 214);

	private TestHarness testHarness;
	private TestOutcome testOutcome;
	
	/**
	 * @Description Called from the Main method passing in the Test Harness for the selected question
	 * @param harness The Test Harness for the selected question
	 * @throws Exception if the window cannot be set up
	 */
	public MainWindowUI(TestHarness harness) throws Exception {
		super(APPLICATION_TITLE);

		testHarness = harness;
		panelTestProgressMessagePt01 = panelTestProgressMessagePt01.replace("_questionType_", testHarness.getQuestion().getQuestionType().toString());

		getContentPane().setBackground(BG_COLOUR);

		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);		
		setSize(APPLICATION_WIDTH, APPLICATION_HEIGHT);
		setLocationRelativeTo( null ); /* Center the window */
		
		ImageIcon img = new ImageIcon(MainWindowUI.class.getResource(APPLICATION_ICON));
		setIconImage(img.getImage());
		
		UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());

		createUI();
		createListeners();
		
		setVisible(true);

		requestFocusInWindow();
	}
	
	/**
	 * @Description Creates the UI and deals with all the layout
	 * @return void
	 */
	private void createUI() {
		loadCss();

		GridBagConstraints gbc_mTextConstraints;

		gridBagLayout = new GridBagLayout();
		gridBagLayout.columnWidths = new int[4];
		gridBagLayout.rowHeights = new int[4];
		// Fine tune the sizing of the column and row behaviours
		gridBagLayout.columnWeights = new double[]{0.0, 0.0, 0.0, 5.0};
		gridBagLayout.rowWeights = new double[]{0.0, 0.0, 1.0, Double.MIN_VALUE};
		
		getContentPane().setLayout(gridBagLayout);


		questionTypeLabel = new JLabel();

		questionTypeLabel.setHorizontalAlignment(SwingConstants.LEFT);
		questionTypeLabel.setFont(new Font("Dialog", Font.PLAIN, 22));
		gbc_mTextConstraints = new GridBagConstraints();
		gbc_mTextConstraints.fill = GridBagConstraints.BOTH;
		gbc_mTextConstraints.anchor = GridBagConstraints.EAST;
		gbc_mTextConstraints.insets = new Insets(10, 10, 10, 5);
		gbc_mTextConstraints.gridx = 0;
		gbc_mTextConstraints.gridy = 0;
		gbc_mTextConstraints.gridwidth = 5;

		getContentPane().add(questionTypeLabel, gbc_mTextConstraints);

		mTestSolutionButton = new JButton("Test My Solution");
		mTestSolutionButton.setFont(new Font(mTestSolutionButton.getFont().getFontName(), Font.BOLD, mTestSolutionButton.getFont().getSize()));
		mTestSolutionButton.setToolTipText("Tests your solution with random data 100 times");
		GridBagConstraints gbc_mRunAllButton = new GridBagConstraints();
		gbc_mRunAllButton.insets = new Insets(10, 10, 10, 5);
		gbc_mRunAllButton.anchor = GridBagConstraints.EAST;
		gbc_mRunAllButton.gridx = 0;
		gbc_mRunAllButton.gridy = 1;
		getContentPane().add(mTestSolutionButton, gbc_mRunAllButton);

		mGetDetailsButton = new JButton("Task Details");
		mGetDetailsButton.setToolTipText("Details on the problem scenario and Json for the selected question.");
		GridBagConstraints gbc_mGetDetailsButton = new GridBagConstraints();
		gbc_mGetDetailsButton.insets = new Insets(10, 0, 10, 5);
		gbc_mGetDetailsButton.gridx = 1;
		gbc_mGetDetailsButton.gridy = 1;
		getContentPane().add(mGetDetailsButton, gbc_mGetDetailsButton);

		mGetInstructionButton = new JButton("Integration Instructions");
		mGetInstructionButton.setToolTipText("Details on integrating your solution into the application and submitting it to us at Brightfield.");
		GridBagConstraints gbc_mGetInstructionButton = new GridBagConstraints();
		gbc_mGetInstructionButton.insets = new Insets(10, 0, 10, 5);
		gbc_mGetInstructionButton.gridx = 2;
		gbc_mGetInstructionButton.gridy = 1;
		getContentPane().add(mGetInstructionButton, gbc_mGetInstructionButton);
		
		mProgressBar = new JProgressBar(); // Value is updated from the test task's property changes
		mProgressBar.setStringPainted(true);
		GridBagConstraints gbc_mProgressBar = new GridBagConstraints();
		gbc_mProgressBar.fill = GridBagConstraints.BOTH;
		gbc_mProgressBar.insets = new Insets(10, 0, 10, 10);
		gbc_mProgressBar.anchor = GridBagConstraints.EAST;
		gbc_mProgressBar.gridx = 3;
		gbc_mProgressBar.gridy = 1;
		getContentPane().add(mProgressBar, gbc_mProgressBar);
		
		mInformationPanel = new JEditorPane("text/html", "");
		mInformationPanel.setEditable(false);

		GridBagConstraints gbc_mInformationPanel = new GridBagConstraints();
		gbc_mInformationPanel.insets = new Insets(25, 10, 15, 10);
		gbc_mInformationPanel.fill = GridBagConstraints.BOTH;
		gbc_mInformationPanel.gridx = 0;
		gbc_mInformationPanel.gridy = 2;
		gbc_mInformationPanel.gridwidth = 4;
		mScrollableWrapper = new JScrollPane(mInformationPanel);
		mScrollableWrapper.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		getContentPane().add(mScrollableWrapper, gbc_mInformationPanel);
	}

	/**
	 * @Description Loads the CSS file into a style sheet for an HTML editor kit
	 * @return void
	 */
	private void loadCss() {
		try
		{
			StyleSheet styleSheet = new StyleSheet();
			
			// Try to load file
			try (BufferedReader reader = new BufferedReader(new InputStreamReader( 
					getClass().getResourceAsStream("/resources/default.css")))) {
	
				styleSheet.loadRules(reader,null);
				
				HTMLEditorKit kit = new HTMLEditorKit();
				kit.setStyleSheet(styleSheet);
			}
			catch (IOException e)
			{
				// Unable to load stylesheet - just display the error and continue
				System.err.println("Unable to load the css file due to: " + e.getMessage());
				e.printStackTrace();
			}
		}
		finally
		{}
	}	

	/**
	 * @Description Called to add the listeners to the various Swing buttons
	 * @return void
	 */
	private void createListeners() {
		// Place all the UI controls that should be disabled while running code inside this array
		JComponent[] componentsToDisable = { mTestSolutionButton, mGetDetailsButton, mGetInstructionButton};

		mTestSolutionButton.addActionListener(e -> { 
			//Instances of javax.swing.SwingWorker are not reusable, so we create new instances as needed.
			TestExecuteTask task = new TestExecuteTask(testHarness);
			outputToConsole(panelTestProgressMessagePt01, LEAVE_AT_BOTTOM);

			enableComponents(false, componentsToDisable);

			task.addPropertyChangeListener(evt -> { 
	            if (evt.getNewValue() instanceof TestOutcome) {
	                if(evt.getPropertyName() == ("runTestButton")) {
	                    testOutcome = (TestOutcome) evt.getNewValue(); // Retrieves the latest test outcome object
	                    mProgressBar.setValue(testOutcome.getProgress());
			            outputToConsole(formatTestProgressString(), LEAVE_AT_BOTTOM);	                    
	                }
				}

	            if (SwingWorker.StateValue.DONE == evt.getNewValue() ) {
					// Re-enable the buttons as the task has completed
					enableComponents(true, componentsToDisable);
					mProgressBar.setValue(0);
					StringBuffer message = new StringBuffer();
					message.append(formatTestProgressString()).append(formatFinalMessage());
					outputToConsole(message.toString(), SCROLL_TO_TOP);
				}
	        });

			task.execute();
		});		
		
		mGetDetailsButton.addActionListener(e -> {
			outputToConsole(testHarness.getQuestion().getInfo(), SCROLL_TO_TOP);
		});
		
		mGetInstructionButton.addActionListener(e -> {
			outputToConsole(getIntegrationInfo(), SCROLL_TO_TOP);
		});

		// Simulate a click on the mGetDetailsButton button
		mGetDetailsButton.doClick();
	}
	
	/**
	 * @Description Retrieves from the resources dir the HTML String containing the integration directions
	 * @return String The HTML string for the integration directions
	 */
	private String getIntegrationInfo() {
		
		// This string is read from the IntegrationInfo.html file in the resources directory
		StringBuffer sb = new StringBuffer();
		String output = Helper.readFileContent("/resources/IntegrationInfo.html");
		sb.append(output);
		return sb.toString();
	}
	
    /**
     * @Description Wraps the putting of text in the Output Panel
     * @param message The text to be written
     * @param scrollToTop If true set scroll to top else leave the scroll position as it is
     * @return void
     */
	private void outputToConsole(String message, boolean scrollToTop) {
		mInformationPanel.setText(message);
		if(scrollToTop) {
			// Scroll to top
			mInformationPanel.setSelectionStart(0);
			mInformationPanel.setSelectionEnd(0);
		}
	}

    /**
     * @Description A helper method to En/disable all the UI components
     * @param state
     * @param components
     * @return void
     */
	private void enableComponents(boolean state, JComponent... components) {
		for (int i=0;i<components.length;i++) 
			components[i].setEnabled(state);
	}

	/**
	 * @Description Formats the progress report for the output panel
	 * @return The HTML progress report
	 */
	private String formatTestProgressString() {
		String retVal = null;

		StringBuffer sb = new StringBuffer();

		// Display a message indicating that you have not supplied your own version of the CandidateSolution Class
		if(!testOutcome.isSolutionProvided()) {
			sb.append(panelTestMessageTop_IDBSExample);
			sb.append(panelTestProgressMessagePt01);
		}
		else
			sb.append(panelTestProgressMessagePt01);
		
		sb.append(panelTestProgressMessagePt03.replace("_passRate_", String.valueOf(testOutcome.getPassed())));
		sb.append(panelTestProgressMessagePt04.replace("_failRate_", String.valueOf(testOutcome.getFailed())));		

		retVal = sb.toString();
		return retVal;
	}	

	private String formatFinalMessage() {
		String retVal = null;

		StringBuffer sb = new StringBuffer();

		// Display a message indicating that you have not supplied your own version of the CandidateSolution Class
		if(!testOutcome.isSolutionProvided())
			sb.append(panelTestMessageBottom_IDBSExample);

		if(testOutcome.getFailed() != 0)
			sb.append(addFailureMessage());
		else
			sb.append(addSuccessMessage());
		
		retVal = sb.toString();
		return retVal;
	}		

	private String addSuccessMessage() {
        String retVal = panelSuccessMessagePt01;
        return retVal;
	}
	
	private String addFailureMessage() {
		StringBuffer sb = new StringBuffer();
		sb.append(panelFailedMessagePt01);
		sb.append(testOutcome.errorsAsString());
		return sb.toString();
	}	
}
