package testScreen;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.poi.EncryptedDocumentException;
import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

/**
 * Values typed on Screen's tabs and the writing of them into .xlsx workbooks in the working
 * directory, starting from the templates Individual.xlsx and Resumido.xlsx.
 */
public class Info {

	private String sn;
	private String epus;
	private String name;
	private int quantidade;
	private String file;
	private String[] snArray;
	private String[] epusArray;
	private String[] nameArray;
	private String[] typeArray;

	public void setSN(String sn) {
		this.sn = sn;
	}

	public void setEPUS(String epus) {
		this.epus = epus;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setQuantidade(int quantidade) {
		this.quantidade = quantidade;
	}

	public void setFile(String file) {
		this.file = file;
	}

	public void setSnArray(String[] snArray) {
		this.snArray = snArray;
	}

	public void setEpusArray(String[] epusArray) {
		this.epusArray = epusArray;
	}

	/**
	 * Microdau column, index i is row i+1.
	 */
	public void setNameArray(String[] nameArray) {
		this.nameArray = nameArray;
	}

	/**
	 * Housing column, index i is row i+1.
	 */
	public void setTypeArray(String[] typeArray) {
		this.typeArray = typeArray;
	}

	/**
	 * Writes SN, Kidau/Microdau number and EPUS beside their labels in the Individual template and
	 * saves it as <SN>.xlsx.
	 */
	public void modify() throws IOException, EncryptedDocumentException, InvalidFormatException {
		Workbook workbook;
		// The stream is closed as soon as the workbook is built, because WorkbookFactory reads the
		// whole input into memory. The template is looked up next to this class in the testScreen
		// package.
		try (InputStream in = Info.class.getResourceAsStream("Individual.xlsx")) {
			workbook = WorkbookFactory.create(in);
		}
		Sheet sheet = workbook.getSheetAt(0);
		// This assumes the template already has rows 0 to 2 with their labels in column 0.
		// createCell(1) replaces whatever that row held in column 1.
		sheet.getRow(0).createCell(1).setCellValue(sn);
		sheet.getRow(1).createCell(1).setCellValue(name);
		sheet.getRow(2).createCell(1).setCellValue(epus);
		save(workbook, sn);
	}

	/**
	 * Adds the first quantidade rows (Microdau, SN, Housing, EPUS) below the last used row of
	 * <file>.xlsx, or of the Resumido template when that file does not exist yet, and saves it as
	 * <file>.xlsx.
	 */
	public void modify2() throws IOException, EncryptedDocumentException, InvalidFormatException {
		File existing = new File(file + ".xlsx");
		Workbook workbook;
		// An existing file is read and closed here, before save opens the same path for writing.
		// Opening the output first would truncate the file we still need to read.
		try (InputStream in = existing.exists() ? new FileInputStream(existing)
				: Info.class.getResourceAsStream("Resumido.xlsx")) {
			workbook = WorkbookFactory.create(in);
		}
		Sheet sheet = workbook.getSheetAt(0);
		// quantidade must not exceed the length of any of the four arrays. Entries past quantidade
		// are ignored.
		for (int i = 0; i < quantidade; i++) {
			// getLastRowNum is re-read on every pass, so each row lands below the one just added.
			// With only the template's header at row 0, the first row goes to index 1.
			Row row = sheet.createRow(sheet.getLastRowNum() + 1);
			row.createCell(0).setCellValue(nameArray[i]);
			row.createCell(1).setCellValue(snArray[i]);
			row.createCell(2).setCellValue(typeArray[i]);
			row.createCell(3).setCellValue(epusArray[i]);
		}
		save(workbook, file);
	}

	/**
	 * Writes the workbook as <fileName>.xlsx and closes it.
	 */
	private void save(Workbook workbook, String fileName) throws IOException {
		// Resources close in reverse order, so out closes before workbook. If the FileOutputStream
		// cannot be opened, nothing is written, but the workbook is still closed.
		try (workbook; OutputStream out = new FileOutputStream(fileName + ".xlsx")) {
			workbook.write(out);
		}
	}
}
