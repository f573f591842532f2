/*
 * Checks SaveOperator's file handling and the filter its listing uses. Deleting removes a saved
 * file, reading a missing path gives null and creates nothing, and getFiles counts only what
 * MainPancelActivity.IMAGES_FILTER accepts.
 */
package com.cn.brivator;

import android.graphics.Color;

import com.cn.brivator.util.Constants;
import com.cn.brivator.util.SaveOperator;

import org.junit.Test;

import java.io.File;
import java.io.FileFilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SaveOperatorTest extends AppTest {

	@Test
	public void deleteRemovesASavedPicture() throws Exception {
		File picture = savePicture(Color.RED, "1.jpg");
		assertTrue(picture.isFile());
		SaveOperator.deleteImageBitmap(picture.getPath());
		assertFalse(picture.exists());
		// Reading a picture that is gone gives none and leaves nothing at its path.
		assertNull(SaveOperator.getImageBitmap(picture.getPath()));
		assertFalse(picture.exists());
		assertEquals(0, SaveOperator.getFiles().size());
	}

	@Test
	public void picturesAreLowercaseImageNamesAndFolders() throws Exception {
		FileFilter filter = MainPancelActivity.IMAGES_FILTER;
		File dir = new File(Constants.DIR);
		// A lowercase extension passes. An uppercase one, a name with no dot, or an extension not
		// at the end fails, while folders pass.
		assertTrue(filter.accept(new File(dir, "a.png")));
		assertFalse(filter.accept(new File(dir, "a.PNG")));
		assertFalse(filter.accept(new File(dir, "png")));
		assertFalse(filter.accept(new File(dir, "a.jpg.txt")));
		assertTrue(filter.accept(dir));

		assertEquals(0, SaveOperator.getFiles().size());
		savePicture(Color.RED, "1.jpg");
		// note.txt is rejected, so the count stays at the one picture.
		new File(dir, "note.txt").createNewFile();
		assertEquals(1, SaveOperator.getFiles().size());
	}
}
