/*
 * Runs the application under Robolectric and checks what its start sets up: the shared helpers,
 * the image loader and the crash handler. It also checks toast lengths, the offline dialog with
 * its relogin flag, width scaling, both branches of the process-data provider, and the import of
 * an old settings database. Toasts, dialogs and started activities are posted to the main looper,
 * so each test calls idle() before asserting on them.
 */
package com.evvalio.unlock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.widget.Toast;

import com.evvalio.login.LoginActivity;
import com.evvalio.unlock.model.ormLite.DailyLockerOrmLiteHelper;
import com.evvalio.unlock.model.processData.ProcessDataContentProvider;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tpad.common.utils.logPrint.CrashHandler;

import java.io.File;
import java.nio.file.Files;
import java.util.Comparator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The w360dp-xhdpi qualifier gives a 720-pixel-wide screen (360 times 2), which the scaling test
 * depends on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-xhdpi")
public class TTApplicationTest {

	/**
	 * Runs every task waiting on the main looper, which Robolectric does not run on its own.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startSetsUpEveryPart() {
		// The application Robolectric created must be the same object TTApplication exposes as its
		// singleton.
		assertSame(RuntimeEnvironment.getApplication(), TTApplication.getTTApplication());
		assertNotNull(TTApplication.getPhoneUtils());
		assertNotNull(TTApplication.getTextUtil());
		assertNotNull(TTApplication.getFileSpUtils());
		assertNotNull(TTApplication.getSharedPreferences());
		assertNotNull(TTApplication.getFinalBitmap());
		assertNotNull(TTApplication.getImageLoader());
		assertNotNull(TTApplication.getAppThemeUtil());
		assertNotNull(TTApplication.getProcessDataSPOperator());
		assertTrue(ImageLoader.getInstance().isInited());
		// The crash handler must be installed as the process-wide default, not merely created.
		assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
	}

	@Test
	public void showToastIsShortForZeroAndLongOtherwise() {
		// The one-argument form must give LENGTH_SHORT, and a second argument of 1 must give
		// LENGTH_LONG.
		TTApplication.showToast("short");
		idle();
		assertEquals("short", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
		TTApplication.showToast("long", 1);
		idle();
		assertEquals("long", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
	}

	@Test
	public void unLineDialogOpensOnceAndSecondButtonStartsSignIn() throws Exception {
		TTApplication app = TTApplication.getTTApplication();
		// A set-up Activity is needed because the dialog is built on an Activity window.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		File flag = new File(Constant.FILE_FOR_RELOGIN_FLAG_PATH);
		// A flag that a killed process left.
		flag.createNewFile();
		// The start runs again with the flag already on disk, as on a relaunch after that process
		// died.
		app.onCreate();
		TTApplication.showUnLineDialog(activity);
		idle();
		// getLatestDialog returns a plain Dialog, so it is cast to reach the AlertDialog buttons.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(app.getString(R.string.offline_noti), shadowOf(dialog).getTitle().toString());
		assertEquals(app.getString(R.string.reload), shadowOf(dialog).getMessage().toString());
		// Negative carries menu_exit and positive carries reloading, matching DialogManager's
		// first and second buttons.
		assertEquals(app.getString(R.string.menu_exit), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		assertEquals(app.getString(R.string.reloading), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		// Showing the dialog leaves the flag in place; only the sign-in button below removes it.
		assertTrue(flag.exists());

		// A second call while the dialog is up must not open another one, so exactly one shown
		// dialog is counted.
		TTApplication.showUnLineDialog(activity);
		idle();
		assertEquals(1, ShadowDialog.getShownDialogs().size());

		// The positive button is DialogManager's second (whatClick 2). Here it must start
		// LoginActivity, delete the flag and close the dialog.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertFalse(flag.exists());
		assertFalse(dialog.isShowing());

		// An argument that is not an Activity falls back to a toast with the reload text instead
		// of a dialog.
		TTApplication.showUnLineDialog("not an activity");
		idle();
		assertEquals(app.getString(R.string.reload), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void uncaughtExceptionIsWrittenToCrashLog() throws Exception {
		// Calls the installed default handler directly, so the test thread keeps running while the
		// crash is logged.
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
		String log = new String(Files.readAllBytes(new File(Constant.FILE_UXLOCK_CRASH_LOG).toPath()));
		assertTrue(log.contains("java.lang.IllegalStateException: boom"));
		// The stack trace must name this test method, which shows the full trace is written and
		// not just the message.
		assertTrue(log.contains("at com.evvalio.unlock.TTApplicationTest.uncaughtExceptionIsWrittenToCrashLog"));
	}

	@Test
	public void scalesFollowTheScreenWidth() {
		// On the 720-pixel screen, get480Scale(100) is (int)(100 * 720 / 480f) = 150, while
		// getScale(100) stays 100.
		assertEquals(100, TTApplication.getScale(100));
		assertEquals(150, TTApplication.get480Scale(100));
	}

	@Test
	public void batchPutValueKeepsTypesThroughTheProvider() {
		// Three values of three types go through a single insert on the sp/ URI.
		ContentValues values = new ContentValues();
		values.put("text", "hello");
		values.put("flag", true);
		values.put("count", 7);
		TTApplication.getProcessDataSPOperator().batchPutValue(values);

		// Reading the provider's file directly shows each type was kept, through putString,
		// putBoolean and putInt.
		SharedPreferences sp = TTApplication.getTTApplication().getSharedPreferences("sp_content_provider", 0);
		assertEquals("hello", sp.getString("text", null));
		assertTrue(sp.getBoolean("flag", false));
		assertEquals(7, sp.getInt("count", 0));
		Cursor cursor = TTApplication.getTTApplication().getContentResolver()
				.query(Uri.parse(ProcessDataContentProvider.STRING_SP_URI + 1), null, null, null, null);
		// The count is 3 because the file held nothing before this test put its three keys.
		assertEquals(3, cursor.getCount());
		while (cursor.moveToNext()) {
			// Column 1 comes back as the value's text, so true reads as "true" and 7 as "7", the
			// same as toString of the stored value.
			assertEquals(sp.getAll().get(cursor.getString(0)).toString(), cursor.getString(1));
		}
		cursor.close();
	}

	@Test
	public void dbUriReachesDailyLockerDatabase() {
		TTApplication app = TTApplication.getTTApplication();
		// The daily-locker database must open at version 5 before the provider's connection uses
		// it.
		assertEquals(5, DailyLockerOrmLiteHelper.getInstance(app).getReadableDatabase().getVersion());
		Uri db = Uri.parse(ProcessDataContentProvider.STRING_DB_URI + 1);
		// On db/ URIs the selection is the whole SQL statement, and values can be null because
		// this branch ignores them.
		app.getContentResolver().update(db, null, "CREATE TABLE t (k TEXT, v TEXT)", null);
		// The apostrophe in "it's" is bound as a parameter rather than written into the SQL, so no
		// quoting is needed, and one row changes.
		assertEquals(1, app.getContentResolver().update(db, null, "INSERT INTO t VALUES (?, ?)", new String[]{"a", "it's"}));
		// "a" is bound to the ?, and the stored text comes back unchanged.
		Cursor cursor = app.getContentResolver().query(db, null, "SELECT v FROM t WHERE k = ?", new String[]{"a"}, null);
		assertTrue(cursor.moveToFirst());
		assertEquals("it's", cursor.getString(0));
		cursor.close();
		// delete on a db/ URI runs its selection as SQL and reports one deleted row.
		assertEquals(1, app.getContentResolver().delete(db, "DELETE FROM t WHERE k = ?", new String[]{"a"}));
	}

	@Test
	public void importCopiesOldRowsAndDeletesTheOldFile() throws Exception {
		SharedPreferences sp = TTApplication.getTTApplication().getSharedPreferences("sp_content_provider", 0);
		// The start ran the import with no old file: nothing was written.
		assertTrue(sp.getAll().isEmpty());
		// The old database sits in the app's databases folder under /data/data.
		File old = new File("/data/data/" + BuildConfig.APPLICATION_ID + "/databases/tpad_funlocker.db");
		// Walks up until made is the top-most directory that did not exist yet; for example,
		// databases/ if only that was missing.
		File made = old;
		while (!made.getParentFile().exists()) {
			made = made.getParentFile();
		}
		old.getParentFile().mkdirs();
		try {
			SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(old, null);
			// The old table keeps settings as Key/Value text rows.
			db.execSQL("CREATE TABLE tpad_funlocker_attrinfo (Key TEXT, Value TEXT)");
			// These rows cover "true", "false", plain text and an empty string. The first two must
			// come back as booleans and the others as strings.
			String[][] rows = {{"on", "true"}, {"off", "false"}, {"name", "text"}, {"empty", ""}};
			for (String[] row : rows) {
				db.execSQL("INSERT INTO tpad_funlocker_attrinfo VALUES (?, ?)", row);
			}
			db.close();
			// The import is called by hand because the old file exists only after the start has
			// run.
			DailyLockerOrmLiteHelper.getInstance(TTApplication.getTTApplication()).importTpad_funlockerDb();
			assertTrue(sp.getBoolean("on", false));
			assertFalse(sp.getBoolean("off", true));
			assertEquals("text", sp.getString("name", null));
			assertEquals("", sp.getString("empty", null));
			// After copying, the import must delete the old database file.
			assertFalse(old.exists());
		} finally {
			// Remove only what this test made.
			Files.walk(made.toPath()).sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
		}
	}
}
