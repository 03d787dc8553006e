/*
 * Builds an SWT window whose two tabs collect equipment data and pass it to Info for writing. The
 * Individual tab copies one serial, name and EPUS into a fresh Info and calls modify(). The
 * Resumido tab has a quantity combo, six rows of four fields and a file name; Setter packs these
 * into arrays on a fresh Info before modify2() runs. open() must run createContents() first,
 * because the shell field is only set there, and then blocks in the event loop until the shell is
 * disposed.
 */
package testScreen;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.apache.poi.EncryptedDocumentException;
import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

public class Screen extends Info{

	protected Shell shell;
	/**
	 * Inputs of the Individual tab, read only when its button is clicked.
	 */
	private Text individualSn;
	private Text individualName;
	private Text individualEpus;
	/**
	 * Formatted once when the Screen is constructed, so the date label shows the launch day in
	 * day/month/year form and does not change while the window stays open.
	 */
	String timeStamp = new SimpleDateFormat("dd/MM/yyyy").format(Calendar.getInstance().getTime());
	/**
	 * Row fields of the Resumido tab, numbered 1 to 6 from top to bottom; Setter reads all six
	 * rows whatever quantity the combo shows.
	 */
	private Text microdau1;
	private Text sn1;
	private Text housing1;
	private Text epus1;
	private Text microdau2;
	private Text sn2;
	private Text housing2;
	private Text epus2;
	private Text microdau3;
	private Text sn3;
	private Text housing3;
	private Text epus3;
	private Text microdau4;
	private Text sn4;
	private Text housing4;
	private Text epus4;
	private Text microdau5;
	private Text sn5;
	private Text housing5;
	private Text epus5;
	private Text microdau6;
	private Text sn6;
	private Text housing6;
	private Text epus6;
	private Text fileName;
	private Label lblNomeDoArquivo;
	/**
	 * Read-only combo holding 1 to 6; its text is parsed as the quantity passed to Info.
	 */
	private Combo combo;
	

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// Any exception raised while building or running the window is only printed, after which
		// main returns.
		try {
			Screen window = new Screen();
			window.open();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Open the window.
	 */
	public void open() {
		Display display = Display.getDefault();
		// Must run before shell.open(), because shell is null until createContents assigns it.
		createContents();
		shell.open();
		shell.layout();
		// SWT event loop: dispatch pending events and sleep when none are queued, returning only
		// after the user closes the shell.
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
	}
	
	/**
	 * Build the interface.
	 */
	protected void createContents() {
		// No layout is set on the shell or its composites, so every widget is placed by the
		// absolute bounds given to it, and resizing the 440 by 403 shell does not move them.
		shell = new Shell();
		shell.setSize(440, 403);
		shell.setText("SWT Application");
		
		Label lblDate = new Label(shell, SWT.NONE);
		lblDate.setBounds(320, 340, 94, 15);
		lblDate.setText(timeStamp);
		
		TabFolder tabFolder = new TabFolder(shell, SWT.NONE);
		tabFolder.setBounds(0, 0, 414, 336);
		
		TabItem tbtmIndividual = new TabItem(tabFolder, SWT.NONE);
		tbtmIndividual.setToolTipText("Criação de um arquivo para equipamento individual");
		tbtmIndividual.setText("Individual");
		
		Composite composite = new Composite(tabFolder, SWT.NONE);
		tbtmIndividual.setControl(composite);
		
		individualSn = new Text(composite, SWT.BORDER);
		individualSn.setLocation(0, 22);
		individualSn.setSize(322, 25);
		
		individualName = new Text(composite, SWT.BORDER);
		individualName.setBounds(0, 74, 322, 25);
		
		Label lblPorFavorEscreva = new Label(composite, SWT.NONE);
		lblPorFavorEscreva.setBounds(0, 0, 322, 15);
		lblPorFavorEscreva.setText("Por favor escreva o SN do Kidau / Microdau");
		
		Label lblEscrevaOTipo = new Label(composite, SWT.NONE);
		lblEscrevaOTipo.setBounds(0, 53, 322, 15);
		lblEscrevaOTipo.setText("Escreva o número do Kidau/Microdau");
		
		Label lblEscrevaONmero = new Label(composite, SWT.NONE);
		lblEscrevaONmero.setBounds(0, 105, 322, 15);
		lblEscrevaONmero.setText("Escreva o número EPUS do Kidau/Microdau");
		
		individualEpus = new Text(composite, SWT.BORDER);
		individualEpus.setBounds(0, 126, 322, 25);
		
		Button btnUpdate = new Button(composite, SWT.NONE);
		btnUpdate.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// A new Info is made per click, so values from an earlier click are never reused,
				// and a blank field is passed on as an empty string.
				Info info = new Info();
				// Button text changes happen on the UI thread while the handler runs, so the
				// "Criando..." text is not repainted before the work ends.
				try {
					btnUpdate.setText("Criando...");
					info.setSN(individualSn.getText());
					info.setEPUS(individualEpus.getText());
					info.setName(individualName.getText());
					try {
						// modify runs only after all three setters, so it sees the serial, EPUS
						// and name just read.
						info.modify();
					} catch (EncryptedDocumentException e1) {				
						e1.printStackTrace();
					} catch (InvalidFormatException e1) {
						e1.printStackTrace();
					}
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				// Reached after success or after a checked exception, since each catch only prints
				// the trace.
				btnUpdate.setText("Criar Arquivo");
			}
		});
		
		btnUpdate.setBounds(233, 207, 89, 25);
		btnUpdate.setText("Criar Arquivo");
		
		TabItem tbtmResumido = new TabItem(tabFolder, SWT.NONE);
		tbtmResumido.setText("Resumido");
		
		Composite composite_1 = new Composite(tabFolder, SWT.NONE);
		tbtmResumido.setControl(composite_1);
		
		// Grid of four columns at x 10, 92, 174 and 256, each 82 pixels apart, with rows at y 67,
		// 94, 121, 148, 175 and 202, each 27 pixels apart; row 4's microdau field, for example,
		// sits at (10, 148).
		microdau1 = new Text(composite_1, SWT.BORDER);
		microdau1.setBounds(10, 67, 76, 21);
		
		sn1 = new Text(composite_1, SWT.BORDER);
		sn1.setBounds(92, 67, 76, 21);
		
		housing1 = new Text(composite_1, SWT.BORDER);
		housing1.setBounds(174, 67, 76, 21);
		
		epus1 = new Text(composite_1, SWT.BORDER);
		epus1.setBounds(256, 67, 76, 21);
		
		microdau2 = new Text(composite_1, SWT.BORDER);
		microdau2.setBounds(10, 94, 76, 21);
		
		sn2 = new Text(composite_1, SWT.BORDER);
		sn2.setBounds(92, 94, 76, 21);
		
		housing2 = new Text(composite_1, SWT.BORDER);
		housing2.setBounds(174, 94, 76, 21);
		
		epus2 = new Text(composite_1, SWT.BORDER);
		epus2.setBounds(256, 94, 76, 21);
		
		microdau3 = new Text(composite_1, SWT.BORDER);
		microdau3.setBounds(10, 121, 76, 21);
		
		sn3 = new Text(composite_1, SWT.BORDER);
		sn3.setBounds(92, 121, 76, 21);
		
		housing3 = new Text(composite_1, SWT.BORDER);
		housing3.setBounds(174, 121, 76, 21);
		
		epus3 = new Text(composite_1, SWT.BORDER);
		epus3.setBounds(256, 121, 76, 21);
		
		microdau4 = new Text(composite_1, SWT.BORDER);
		microdau4.setBounds(10, 148, 76, 21);
		
		sn4 = new Text(composite_1, SWT.BORDER);
		sn4.setBounds(92, 148, 76, 21);
		
		housing4 = new Text(composite_1, SWT.BORDER);
		housing4.setBounds(174, 148, 76, 21);
		
		epus4 = new Text(composite_1, SWT.BORDER);
		epus4.setBounds(256, 148, 76, 21);
		
		microdau5 = new Text(composite_1, SWT.BORDER);
		microdau5.setBounds(10, 175, 76, 21);
		
		sn5 = new Text(composite_1, SWT.BORDER);
		sn5.setBounds(92, 175, 76, 21);
		
		housing5 = new Text(composite_1, SWT.BORDER);
		housing5.setBounds(174, 175, 76, 21);
		
		epus5 = new Text(composite_1, SWT.BORDER);
		epus5.setBounds(256, 175, 76, 21);
		
		microdau6 = new Text(composite_1, SWT.BORDER);
		microdau6.setBounds(10, 202, 76, 21);
		
		sn6 = new Text(composite_1, SWT.BORDER);
		sn6.setBounds(92, 202, 76, 21);
		
		housing6 = new Text(composite_1, SWT.BORDER);
		housing6.setBounds(174, 202, 76, 21);
		
		epus6 = new Text(composite_1, SWT.BORDER);
		epus6.setBounds(256, 202, 76, 21);
		
		fileName = new Text(composite_1, SWT.BORDER);
		fileName.setBounds(10, 256, 322, 21);
		
		Button btnAdicionarEquipamentos = new Button(composite_1, SWT.NONE);
		btnAdicionarEquipamentos.addSelectionListener(new SelectionAdapter() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				Info info = new Info();
				try {
					btnAdicionarEquipamentos.setText("Adicionando...");
					try {
						// The combo is read-only and preselected, so its text is one of 1 to 6 and
						// Integer.valueOf does not fail here.
						info.setQuantidade(Integer.valueOf(combo.getText()));
						// Microdau fields fill Setter's name parameters and housing fields its
						// type parameters, so microdau3 ends up at index 2 of the name array.
						Setter(sn1, epus1, microdau1, housing1, sn2, epus2, microdau2, housing2, sn3, epus3, microdau3, housing3, sn4, epus4, microdau4, housing4, sn5, epus5, microdau5, housing5, sn6, epus6, microdau6, housing6, fileName, info);
						info.modify2();

					} catch (EncryptedDocumentException e1) {				
						e1.printStackTrace();
					} catch (InvalidFormatException e1) {
						e1.printStackTrace();
					}
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				btnAdicionarEquipamentos.setText("Adicionar Equipamentos");
			}
		});
		btnAdicionarEquipamentos.setBounds(189, 283, 143, 25);
		btnAdicionarEquipamentos.setText("Adicionar Equipamentos");
		
		Button btnCriarNovoArquivo = new Button(composite_1, SWT.NONE);
		// Runs the same steps as the Adicionar Equipamentos button; only the label shown during
		// the work differs.
		btnCriarNovoArquivo.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				Info info = new Info();
				try {
					btnCriarNovoArquivo.setText("Criando...");
					try {
						
						info.setQuantidade(Integer.valueOf(combo.getText()));
						Setter(sn1, epus1, microdau1, housing1, sn2, epus2, microdau2, housing2, sn3, epus3, microdau3, housing3, sn4, epus4, microdau4, housing4, sn5, epus5, microdau5, housing5, sn6, epus6, microdau6, housing6, fileName, info);
						info.modify2();
						
						

					} catch (EncryptedDocumentException e1) {				
						e1.printStackTrace();
					} catch (InvalidFormatException e1) {
						e1.printStackTrace();
					}
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				btnCriarNovoArquivo.setText("Criar Novo Arquivo");
			}
		});
		btnCriarNovoArquivo.setBounds(10, 283, 114, 25);
		btnCriarNovoArquivo.setText("Criar Novo Arquivo");
		
		Label lblMicrodau = new Label(composite_1, SWT.NONE);
		lblMicrodau.setBounds(10, 46, 55, 15);
		lblMicrodau.setText("Microdau");
		
		Label lblSn = new Label(composite_1, SWT.NONE);
		lblSn.setBounds(92, 46, 55, 15);
		lblSn.setText("SN");
		
		Label lblTipo = new Label(composite_1, SWT.NONE);
		lblTipo.setBounds(174, 46, 55, 15);
		lblTipo.setText("Housing");
		
		Label lblEpus = new Label(composite_1, SWT.NONE);
		lblEpus.setBounds(256, 46, 55, 15);
		lblEpus.setText("EPUS");
		
		lblNomeDoArquivo = new Label(composite_1, SWT.NONE);
		lblNomeDoArquivo.setBounds(10, 235, 322, 15);
		lblNomeDoArquivo.setText("Nome do arquivo a ser criado/alterado");
		
		// Created after the button listeners, which works because the listeners read the combo
		// field only when clicked, not when they are attached.
		combo = new Combo(composite_1, SWT.READ_ONLY);
		combo.setItems("1", "2", "3", "4", "5", "6");
		combo.setBounds(154, 0, 45, 23);
		// Selecting the first item makes the text "1" before any click, so parsing never sees an
		// empty string.
		combo.select(0);
		
		Label lblQuantidade = new Label(composite_1, SWT.NONE);
		lblQuantidade.setAlignment(SWT.CENTER);
		lblQuantidade.setBounds(10, 3, 143, 15);
		lblQuantidade.setText("Quantidade");
		

	}
	/**
	 * Copies the text of twenty-four row fields into four parallel six-slot arrays, index k
	 * holding row k+1, and stores them with the file name on the given Info. Parameters follow the
	 * order serial, EPUS, name, type for each row, and empty fields become empty strings. All six
	 * rows are copied whatever quantity was set on info.
	 */
	void Setter(Text sn1,Text epus1, Text name1, Text type1,
			Text sn2,Text epus2, Text name2, Text type2,
			Text sn3,Text epus3, Text name3, Text type3,
			Text sn4,Text epus4, Text name4, Text type4,
			Text sn5,Text epus5, Text name5, Text type5,
			Text sn6,Text epus6, Text name6, Text type6, Text fileName, Info info) {
		
		String[] sn = new String[6];
		String[] epus = new String[6];
		String[] name = new String[6];
		String[] type = new String[6];
		
		String file = fileName.getText();
		
		sn[0] = sn1.getText();
		epus[0] = epus1.getText();
		name[0] = name1.getText();
		type[0] = type1.getText();
		
		sn[1] = sn2.getText();
		epus[1] = epus2.getText();
		name[1] = name2.getText();
		type[1] = type2.getText();
		
		sn[2] = sn3.getText();
		epus[2] = epus3.getText();
		name[2] = name3.getText();
		type[2] = type3.getText();
		
		sn[3] = sn4.getText();
		epus[3] = epus4.getText();
		name[3] = name4.getText();
		type[3] = type4.getText();
		
		sn[4] = sn5.getText();
		epus[4] = epus5.getText();
		name[4] = name5.getText();
		type[4] = type5.getText();
		
		sn[5] = sn6.getText();
		epus[5] = epus6.getText();
		name[5] = name6.getText();
		type[5] = type6.getText();
		
		// The setters run only after every array is filled, so Info receives complete arrays.
		info.setFile(file);
		info.setSnArray(sn);
		info.setEpusArray(epus);
		info.setNameArray(name);
		info.setTypeArray(type);
	}
	
}
