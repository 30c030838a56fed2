/*
 * Tests the AV service and the export servlet against a fresh test database: setUp opens it and
 * registers the AV anna, and tearDown closes it again. One test edits the MT rows that
 * getDistrModel returns, passes them to saveDistrModel and reloads them to check what was stored.
 * The other test captures in memory what ExportServlet writes for anna's session and parses it as
 * an Excel workbook with JXL. It also checks that a different user's session is refused with 403
 * and gets no output.
 */
package main.server;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import main.shared.av.AVDistrModel;
import main.shared.av.AVmtModel;

public class AVServiceImplTest {

	private AVServiceImpl av = new AVServiceImpl();

	private long avID;

	@Before
	public void setUp() {
		TestDB.open();
		// The AV's id is kept so that each test can register its MTs under this AV.
		avID = TestDB.registerAV("anna");
	}

	@After
	public void tearDown() {
		TestDB.close();
	}

	@Test
	public void distributesPermissionsAndMoneyToMTs() {
		TestDB.registerMT("max", avID, 0, 0);
		TestDB.registerMT("moritz", avID, 0, 0);

		AVDistrModel model = av.getDistrModel(avID);
		assertEquals(2, model.getUsers().size());
		// Rows are addressed by position, and the checks below expect max at index 0 because he
		// was registered before moritz.
		model.getUsers().get(0).setPermissions(300);
		model.getUsers().get(0).setAccountBalance(5000);
		model.getUsers().get(1).setPermissions(200);
		// The same row objects that were edited above are handed back, so only their permissions
		// and balances differ from what was loaded.
		av.saveDistrModel(model);

		AVDistrModel saved = av.getDistrModel(avID);
		AVmtModel max = saved.getUsers().get(0);
		assertEquals("max", max.getLastName());
		assertEquals(300, max.getPermissions());
		assertEquals(5000, max.getAccountBalance(), 0);
		assertEquals(200, saved.getUsers().get(1).getPermissions());
	}

	@Test
	public void exportsTheMTsAsExcelWorkbook() throws Exception {
		TestDB.registerMT("max", avID, 300, 5000.5);

		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		HttpServletRequest request = TestDB.request("anna");
		HttpServletResponse response = mock(HttpServletResponse.class);
		// The avID parameter carries the AV's login name, not its numeric id.
		when(request.getParameter("avID")).thenReturn("anna");
		// Every byte the servlet writes is collected into the array, so the workbook can be parsed
		// from memory afterwards.
		when(response.getOutputStream()).thenReturn(new ServletOutputStream() {
			public void write(int b) {
				bytes.write(b);
			}

			public boolean isReady() {
				return true;
			}

			public void setWriteListener(WriteListener listener) {
			}
		});

		new ExportServlet().doGet(request, response);

		Sheet sheet = Workbook.getWorkbook(new ByteArrayInputStream(bytes.toByteArray())).getSheet("Accounts");
		// getCell takes the column first and then the row, and contents come back as text, so the
		// balance 5000.5 is compared as the string "5000.5".
		assertEquals("Max max", sheet.getCell(0, 3).getContents());
		assertEquals("300", sheet.getCell(1, 3).getContents());
		assertEquals("5000.5", sheet.getCell(2, 3).getContents());

		// another user's session gets no export
		HttpServletResponse refused = mock(HttpServletResponse.class);
		HttpServletRequest other = TestDB.request("max");
		when(other.getParameter("avID")).thenReturn("anna");
		new ExportServlet().doGet(other, refused);
		// For another user's session the servlet must set 403 and never open the output stream, so
		// none of anna's data is written.
		verify(refused).setStatus(HttpServletResponse.SC_FORBIDDEN);
		verify(refused, never()).getOutputStream();
	}
}
