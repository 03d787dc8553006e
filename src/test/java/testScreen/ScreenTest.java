/*
 * Each test starts from a freshly built Screen and disposes its shell afterwards. Fields are
 * filled by their position among a tab's Text children, and a button is fired by calling its
 * Selection listeners directly, so no event loop has to run. Assertions compare cell strings by
 * row and column index, and they also check that failing clicks leave the button label and any
 * existing file as they were.
 */
package testScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives Screen's tabs through its own widgets and reads the written workbooks back with POI.
 * Runs in target/, where the workbooks land.
 */
public class ScreenTest {

	private Screen screen;

	@Before
	public void build() {
		// A new Screen per test keeps text typed in one test from reaching the next.
		screen = new Screen();
		screen.createContents();
	}

	@After
	public void dispose() {
		screen.shell.dispose();
	}

	@Test
	public void criarArquivoWritesOneDevice() throws Exception {
		// Deleting any earlier file first means a successful read below can only come from this
		// click.
		File written = fresh("SN123.xlsx");
		List<Text> fields = texts(0);
		fields.get(0).setText("SN123");
		fields.get(1).setText("42");
		fields.get(2).setText("EP-7");
		click(0, "Criar Arquivo");
		try (Workbook workbook = WorkbookFactory.create(written)) {
			Sheet sheet = workbook.getSheetAt(0);
			assertRow(sheet, 0, "SN", "SN123");
			assertRow(sheet, 1, "Kidau/Microdau", "42");
			assertRow(sheet, 2, "EPUS", "EP-7");
		}
	}

	@Test
	public void criarNovoArquivoWritesTheChosenRows() throws Exception {
		File written = fresh("Novo.xlsx");
		// Three rows are typed but the quantity is 2, so the third row must be left out; the
		// header in row 0 plus two data rows gives a last row index of 2.
		fillResumido(2, "Novo", "M1", "S1", "H1", "E1", "M2", "S2", "H2", "E2", "M3", "S3", "H3", "E3");
		click(1, "Criar Novo Arquivo");
		try (Workbook workbook = WorkbookFactory.create(written)) {
			Sheet sheet = workbook.getSheetAt(0);
			assertRow(sheet, 0, "Microdau", "SN", "Housing", "EPUS");
			assertRow(sheet, 1, "M1", "S1", "H1", "E1");
			assertRow(sheet, 2, "M2", "S2", "H2", "E2");
			assertEquals(2, sheet.getLastRowNum());
		}
		// Clicking leaves the typed fields as they were.
		assertEquals("M1", texts(1).get(0).getText());
	}

	@Test
	public void adicionarEquipamentosAddsBelowTheFirstRows() throws Exception {
		File written = fresh("Lista.xlsx");
		fillResumido(1, "Lista", "M1", "S1", "H1", "E1");
		click(1, "Criar Novo Arquivo");
		// The second fill overwrites the first eight fields under the same name, so the click
		// reads the Lista.xlsx written above and appends after its row 1, ending at index 3.
		fillResumido(2, "Lista", "M4", "S4", "H4", "E4", "M5", "S5", "H5", "E5");
		click(1, "Adicionar Equipamentos");
		try (Workbook workbook = WorkbookFactory.create(written)) {
			Sheet sheet = workbook.getSheetAt(0);
			assertRow(sheet, 1, "M1", "S1", "H1", "E1");
			assertRow(sheet, 2, "M4", "S4", "H4", "E4");
			assertRow(sheet, 3, "M5", "S5", "H5", "E5");
			assertEquals(3, sheet.getLastRowNum());
		}
	}

	@Test
	public void failedClicksWriteNothingAndRestoreTheLabels() throws Exception {
		// The path points into a folder the test never creates, so no workbook can appear there.
		texts(0).get(0).setText("semPasta/SN9");
		Button criar = click(0, "Criar Arquivo");
		assertFalse(new File("semPasta/SN9.xlsx").exists());
		assertEquals("Criar Arquivo", criar.getText());

		// With Texto.xlsx present, the click opens this file instead of the template; its
		// unchanged text shows nothing was saved over it.
		Path notWorkbook = Files.writeString(Paths.get("Texto.xlsx"), "não é planilha");
		fillResumido(1, "Texto", "M1", "S1", "H1", "E1");
		Button adicionar = click(1, "Adicionar Equipamentos");
		assertEquals("não é planilha", Files.readString(notWorkbook));
		assertEquals("Adicionar Equipamentos", adicionar.getText());
	}

	/**
	 * Chooses the quantity and types the file name and the rows, four values a row in the screen's
	 * column order.
	 */
	private void fillResumido(int quantidade, String file, String... rows) {
		List<Text> fields = texts(1);
		for (int i = 0; i < rows.length; i++) {
			fields.get(i).setText(rows[i]);
		}
		// The file-name field is the 25th Text on the tab.
		fields.get(24).setText(file);
		for (Control control : tab(1).getChildren()) {
			// Quantity n is the item at index n - 1, so quantity 1 selects the first item.
			if (control instanceof Combo) {
				((Combo) control).select(quantidade - 1);
			}
		}
	}

	/** Deletes what an earlier run left under this name and returns the file. */
	private static File fresh(String name) {
		File file = new File(name);
		file.delete();
		return file;
	}

	/** Text fields of a tab, in the order Screen creates them. */
	private List<Text> texts(int tab) {
		List<Text> texts = new ArrayList<>();
		for (Control control : tab(tab).getChildren()) {
			if (control instanceof Text) {
				texts.add((Text) control);
			}
		}
		return texts;
	}

	/** Fires the tab's button with this text and returns it. */
	private Button click(int tab, String text) {
		for (Control control : tab(tab).getChildren()) {
			if (control instanceof Button && ((Button) control).getText().equals(text)) {
				// The listeners run at once on this thread with an empty Event.
				control.notifyListeners(SWT.Selection, new Event());
				return (Button) control;
			}
		}
		throw new AssertionError("no button " + text);
	}

	private Composite tab(int index) {
		// The shell's second child is taken as the TabFolder, and each item's control is the tab's
		// Composite.
		return (Composite) ((TabFolder) screen.shell.getChildren()[1]).getItem(index).getControl();
	}

	private static void assertRow(Sheet sheet, int row, String... values) {
		for (int i = 0; i < values.length; i++) {
			// A missing row or cell throws here rather than failing the comparison.
			assertEquals(values[i], sheet.getRow(row).getCell(i).getStringCellValue());
		}
	}
}
