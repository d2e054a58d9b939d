/*
 * Builds the desktop Swing window in which a user reads task details or integration instructions
 * and runs their solution through a TestHarness, with results shown as HTML in one scrollable
 * panel. The constructor must build components, then attach listeners, then set the initial state,
 * because the listeners and the initial click both use the buttons. A run resets the harness,
 * disables the buttons and starts a FullExecutionSwingWorker. Its ExecutionOutcome events drive
 * the progress bar and the message helper. Its DONE event re-enables the buttons and shows the
 * final message. The exeOutcome field carries the latest outcome between the progress handler and
 * the completion check.
 */
package com.lanratia.devassessment.ui;

import com.lanratia.devassessment.core.Helper;
import com.lanratia.devassessment.harness.TestHarness;
import com.lanratia.devassessment.ui.models.ExecutionOutcome;
import com.lanratia.devassessment.ui.tasks.FullExecutionSwingWorker;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.UIManager;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

/**
 * This is the main/primary Desktop UI of the test harness app allowing the user to test their solution.
 */
public class MainWindowUI extends JFrame {
	
	private final static long serialVersionUID = 1L;
	/**
	 * Named values for the scrollToTop argument of outputToConsole: true moves the caret to the
	 * start of the text, and false leaves the view where setText puts it.
	 */
	private static boolean SCROLL_TO_TOP = true;
	private static boolean LEAVE_AT_BOTTOM = false;
	
	private static final String APPLICATION_TITLE = "IDBS Assessment Application";
    private static final int    APPLICATION_WIDTH = 1000;
    private static final int    APPLICATION_HEIGHT = 700;
    private static final String APPLICATION_ICON = "/resources/images/blue-plus.png";

	/**
	 * Heading shown when a run starts; the constructor swaps the _questionType_ placeholder for
	 * the question's display string, and because the field is static that swapped text is shared
	 * by every instance.
	 */
	private static       String panelTestProgressMessagePt01 = "<b style=\"font-size: 1.5em\">Testing your _questionType_ </b><br/><br/>";

	private JEditorPane	mInformationPanel;
	private JScrollPane 	mScrollableWrapper;
	private JProgressBar	mProgressBar;
	
	private GridBagLayout          gridBagLayout;
	private JButton                mTestSolutionButton;
	private JButton                mGetDetailsButton;
	public  final String			 taskDetailsButtonLabel = "Task Details";
	private JButton                mGetInstructionButton;
	public  final static String    instructionButtonLabel = "Integration Instructions";
	private final static Color	   BG_COLOUR = new Color(192, 255, 192);
	
	/**
	 * Created from the same harness in the constructor; it formats progress and final messages
	 * from the outcome passed in by adjustProgressBar.
	 */
	private UIMessageHelper        messageHelper = null; 
	private TestHarness 		   testHarness;
	/**
	 * Latest outcome sent by the worker; it stays null until the first progress event, and
	 * runExecutionComplete depends on that.
	 */
	private	ExecutionOutcome	   exeOutcome;
	
	public MainWindowUI(TestHarness testHarness) throws Exception {
		super(APPLICATION_TITLE);
		this.testHarness = testHarness;
		messageHelper = new UIMessageHelper(testHarness);
		panelTestProgressMessagePt01 = panelTestProgressMessagePt01.replace("_questionType_",  testHarness.getQuestion().getQuestionType().asDisplayString());
		// Order matters: createUI creates the buttons that createListeners and
		// setupWindowsInitialState dereference, so swapping these calls would cause a
		// NullPointerException.
		createUI();
        createListeners();
        setupWindowsInitialState();
        requestFocusInWindow();
	}
	
	/**
	 * Show the integration instructions and make the window visible.
	 * 
	 */
	private void setupWindowsInitialState() {
		// Fires the instruction listener synchronously, so the window opens with the integration
		// instructions already in the panel.
		mGetInstructionButton.doClick();
		setVisible(true);
	}
	
	private void createUI() throws Exception {
		getContentPane().setBackground(BG_COLOUR);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setSize(APPLICATION_WIDTH, APPLICATION_HEIGHT);
		// Passing null centres the frame on the screen.
		setLocationRelativeTo(null);
		ImageIcon img = new ImageIcon(MainWindowUI.class.getResource(APPLICATION_ICON));
		setIconImage(img.getImage());
		// The system look and feel is set before any button is built, so every component created
		// below picks it up.
		UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		
		loadCss();
		
		gridBagLayout = new GridBagLayout();
		// Four columns and four rows; column 3 has the only non-zero column weight, so the
		// progress bar takes all extra width, and row 2 takes the extra height for the information
		// panel.
		gridBagLayout.columnWidths = new int[4];
		gridBagLayout.rowHeights = new int[4];
		gridBagLayout.columnWeights = new double[] { 0.0, 0.0, 0.0, 5.0};
		gridBagLayout.rowWeights = new double[] { 0.0, 0.0, 1.0, Double.MIN_VALUE };		
		
		getContentPane().setLayout(gridBagLayout);
		{     
			mGetDetailsButton = new JButton(taskDetailsButtonLabel);
			mGetDetailsButton.setToolTipText("Details on the problem scenario and Json for the selected question.");
			GridBagConstraints gbc_mGetDetailsButton = new GridBagConstraints();
			gbc_mGetDetailsButton.insets = new Insets(30, 20, 10, 5);
			gbc_mGetDetailsButton.anchor = GridBagConstraints.WEST;
			gbc_mGetDetailsButton.gridx = 1;
			gbc_mGetDetailsButton.gridy = 0;
			getContentPane().add(mGetDetailsButton, gbc_mGetDetailsButton);
		}
		{
			mGetInstructionButton = new JButton(instructionButtonLabel);
			mGetInstructionButton.setToolTipText("Details on integrating your solution into the application and submitting it to us at IDBS.");
			GridBagConstraints gbc_mGetInstructionButton = new GridBagConstraints();
			gbc_mGetInstructionButton.insets = new Insets(30, 5, 10, 5);
			gbc_mGetInstructionButton.gridx = 2;
			gbc_mGetInstructionButton.gridy = 0;
			getContentPane().add(mGetInstructionButton, gbc_mGetInstructionButton);
			
		}
		{
			mTestSolutionButton = new JButton(" Run  My  Solution ");
			mTestSolutionButton.setFont( new Font(mTestSolutionButton.getFont().getFontName(), Font.BOLD, mTestSolutionButton.getFont().getSize()));
			mTestSolutionButton.setForeground(new Color(10, 150, 10));
			mTestSolutionButton.setToolTipText("Tests your solution with random data");
			GridBagConstraints gbc_TestSolution = new GridBagConstraints();
			gbc_TestSolution.insets = new Insets(10, 5, 10, 10);
			gbc_TestSolution.fill = GridBagConstraints.BOTH;
			gbc_TestSolution.gridx = 2;
			gbc_TestSolution.gridy = 1;
			getContentPane().add(mTestSolutionButton, gbc_TestSolution);
		}
		{
			mProgressBar = new JProgressBar();
			mProgressBar.setStringPainted(true);
			mProgressBar.setForeground(new Color(50, 150, 50));
			GridBagConstraints gbc_mProgressBar = new GridBagConstraints();
			gbc_mProgressBar.fill = GridBagConstraints.BOTH;
			gbc_mProgressBar.insets = new Insets(10, 0, 10, 10);
			gbc_mProgressBar.anchor = GridBagConstraints.WEST;
			gbc_mProgressBar.gridx = 3;
			gbc_mProgressBar.gridy = 1;
			getContentPane().add(mProgressBar, gbc_mProgressBar);
		}
		{
			mInformationPanel = new JEditorPane("text/html", "");
			mInformationPanel.setBackground(new Color(242, 242, 242));
			mInformationPanel.setEditable(false);
			GridBagConstraints gbc_mInformationPanel = new GridBagConstraints();
			gbc_mInformationPanel.insets = new Insets(25, 10, 15, 10);
			gbc_mInformationPanel.fill = GridBagConstraints.BOTH;
			gbc_mInformationPanel.gridx = 0;
			gbc_mInformationPanel.gridy = 2;
			// Spanning all four columns lets the information panel run under both the buttons and
			// the progress bar.
			gbc_mInformationPanel.gridwidth = 4; // Number of columns wide.
			mScrollableWrapper = new JScrollPane(mInformationPanel);
			mScrollableWrapper.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			getContentPane().add(mScrollableWrapper, gbc_mInformationPanel); 
			
		}
	}
	
	/**
	 * Reads /resources/default.css from the classpath into a StyleSheet and attaches it to a new
	 * HTMLEditorKit; an IOException is printed to stderr and window construction continues.
	 */
	private void loadCss() {
		StyleSheet styleSheet = new StyleSheet();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(getClass().getResourceAsStream("/resources/default.css")))){
				styleSheet.loadRules(reader,  null);
				HTMLEditorKit htmlKit = new HTMLEditorKit();
				htmlKit.setStyleSheet(styleSheet);
		} catch (IOException e) {
			System.err.println("Unable to load the css file due to: "+e.getMessage());
			e.printStackTrace();
		}
    }
	
	  
	private void createListeners() {
		defineRunButtonActionListener();
		defineDetailActionListener();
		defineInstructionActionListener();
 	}
	
	private void defineInstructionActionListener() {
		mGetInstructionButton.addActionListener(e -> outputToConsole(getIntegrationInfo(), SCROLL_TO_TOP));
	}
	
	private void defineDetailActionListener() {
		mGetDetailsButton.addActionListener(e -> outputToConsole(testHarness.getQuestion().getInfo(), SCROLL_TO_TOP));
	}
	
	private void defineRunButtonActionListener() {
		mTestSolutionButton.addActionListener(e -> {
				// Resets the harness, shows the heading and disables the buttons before the worker
				// exists, so a second run cannot start while this one is active.
				FullExecutionSwingWorker fullPolySolutionExecutionTask = prepForNewTestRun();
				// The worker's property change events reach this listener; each one is either a
				// progress update or the worker's state change to DONE.
				fullPolySolutionExecutionTask.addPropertyChangeListener(evt -> {
	                if(runButtonPressed(evt)) { 	                			// then it means the "run" button is pressed
	    				adjustProgressBar(evt);
	                	outputToConsole(messageHelper.formatTestProgressString(), LEAVE_AT_BOTTOM);
	                } else if(runExecutionComplete(evt)) {       							// then the swingworker thread has reached the end of the async thread processing.
	                	tidyUIAtEndOfTestExecution();
	                	displayFinalMessageAfterExecution();
	                }
				});
				// Starts the background run; all UI updates happen through the listener above.
				fullPolySolutionExecutionTask.execute();  
	         });
	}

	private void displayFinalMessageAfterExecution() {
		// Queues the final message to run after the current event handler, so it replaces the
		// progress text once tidying is done.
		SwingUtilities.invokeLater(new Runnable() {
            public void run(){
            	outputToConsole(messageHelper.buildFinalMessageAfterExecution(), SCROLL_TO_TOP);
            } 
        });
	}

	private void tidyUIAtEndOfTestExecution() {
		enableAllButtons(); 
		// Records on the shared static TestHarness flag that at least one run has finished.
		TestHarness.haveDoneMultipleTestRuns=true;
		mProgressBar.setValue(0);
	}

	private void adjustProgressBar(PropertyChangeEvent evt) {
		// The cast holds because runButtonPressed has already checked instanceof ExecutionOutcome.
		exeOutcome = (ExecutionOutcome) evt.getNewValue();
		messageHelper.setExecutionOutcome(exeOutcome);
		mProgressBar.setValue(exeOutcome.getProgress());
	}

	private boolean runButtonPressed(PropertyChangeEvent evt) {
		// Only events named runTestButton whose new value is an ExecutionOutcome count as
		// progress; all other events fall through to the completion check.
		if(evt.getNewValue() instanceof ExecutionOutcome && evt.getPropertyName()=="runTestButton") { 	// then it means the "run" button is pressed
    			return true;
        }
		return false;
	}

	private boolean runExecutionComplete(PropertyChangeEvent evt) {
		// Completion needs both the DONE state and a previously recorded outcome, so a DONE event
		// that arrives before any progress event is ignored.
		if(SwingWorker.StateValue.DONE == evt.getNewValue() && exeOutcome != null ) {       							// then the swingworker thread has reached the end of the async thread processing.
        	return true;
        }
		return false;
	}
	
	private FullExecutionSwingWorker prepForNewTestRun() {
		testHarness.initialiseForNewTestRun();
		FullExecutionSwingWorker task = new FullExecutionSwingWorker(testHarness, this);
   		outputToConsole(panelTestProgressMessagePt01, LEAVE_AT_BOTTOM);
   		disableAllButtons();
		return task;
	}
	
	private String getIntegrationInfo() {
		StringBuffer sb = new StringBuffer();
		// The instructions come from an HTML resource on the classpath and are shown as they are
		// in the information panel.
		String output = Helper.readFileContent("/resources/IntegrationInfo.html");
		sb.append(output);
		return sb.toString();
	}
	
	/**
	 * Replaces the panel's entire content. Setting the selection start and end to 0 moves the
	 * caret to offset 0, so the scroll pane shows the top; progress updates pass false instead.
	 */
	public void outputToConsole(String message, boolean scrollToTop) {
		mInformationPanel.setText(message);
		if(scrollToTop) {
			mInformationPanel.setSelectionStart(0);
			mInformationPanel.setSelectionEnd(0);
		}
		
	}
	
	private void enableAllButtons() {
		changeAllButtonsStateTo(true);
	}
	
	private void disableAllButtons() {
		changeAllButtonsStateTo(false);
	}

	/**
	 * The three buttons are always toggled together, so during a run neither information button
	 * can overwrite the progress text.
	 */
	private void changeAllButtonsStateTo(boolean state) {
		mTestSolutionButton.setEnabled(state);
		mGetDetailsButton.setEnabled(state);
		mGetInstructionButton.setEnabled(state);
	}
}
