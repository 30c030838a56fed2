/*
 * Streams an Excel file that lists an AV's MTs with their permissions and account balance. doGet
 * answers 403 unless the requested avID equals the login name stored in the session. It then calls
 * sendExcel, which builds a one-sheet workbook directly on the response stream. Any failure is
 * printed and answered with status 500.
 */
package main.server;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import main.server.db.UserDAO;
import main.server.db.utils.DBUtil;
import main.server.db.utils.DBUtilAV;

public class ExportServlet extends HttpServlet {

	private static final long serialVersionUID = 5214094260918874188L;

	public void doGet(HttpServletRequest request, HttpServletResponse response) {
		// The avID parameter is the key for both the session check and the user lookup in
		// sendExcel.
		String avID = request.getParameter("avID").toString();
		// only the AV that the session logged in with exports its MTs
		if (!avID.equals(request.getSession().getAttribute(LoginServiceImpl.SESSION_USER))) {
			// A mismatch returns before any database access or output.
			response.setStatus(HttpServletResponse.SC_FORBIDDEN);
			return;
		}
		try {
			sendExcel(response, avID);
		} catch (ServletException e) {
			e.printStackTrace();
			// Both exception types get the same handling: the stack trace is printed and the
			// status set to 500.
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		} catch (IOException e) {
			e.printStackTrace();
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		}
		
	}

	private void sendExcel(HttpServletResponse response, String avID) throws ServletException, IOException {
	    DBUtil util = new DBUtil();
	    DBUtilAV utilAV = new DBUtilAV();

	    try {
	        // Headers are set before the output stream goes to the workbook, since they cannot
	        // change once body bytes are committed.
	        response.setContentType("application/vnd.ms-excel");
	        response.setHeader("Content-Disposition",
	                "attachment; filename=export.xls");

	        WritableWorkbook w = Workbook.createWorkbook(response.getOutputStream());
	        // Row 0 holds the title, row 1 stays empty and row 2 holds the headers. The loop
	        // increments first, so with two MTs they land on rows 3 and 4.
	        int rowCounter = 2;
	        UserDAO avuser = util.getUser(avID);
	        WritableSheet sheet = w.createSheet("Accounts", 0);
	        Label title = new Label(0, 0, "Export f\ufffdr " + avuser.getFirstName() + " "
					+ avuser.getLastName());
	        sheet.addCell(title);
	        
	        Label nameHeader = new Label(0, rowCounter, "Name");
	        Label accountHeader = new Label(1, rowCounter, "Erlaubnisse");
	        Label cashHeader = new Label(2, rowCounter, " Kontostand");
	        sheet.addCell(nameHeader);
	        sheet.addCell(accountHeader);
	        sheet.addCell(cashHeader);
	        
	        ArrayList<UserDAO> users = utilAV.getMTofAV(avuser);
	        for (UserDAO userDAO : users) {
				// Incrementing before writing keeps the first MT off the header row.
				rowCounter++;
				Label name = new Label(0, rowCounter, userDAO.getFirstName() + " " + userDAO.getLastName());
				sheet.addCell(name);
				Label permissions = new Label(1, rowCounter, String.valueOf(userDAO.getAcccount().getPermissions()));
				sheet.addCell(permissions);
				Label cash = new Label(2, rowCounter, String.valueOf(userDAO.getAcccount().getAccountBalance()));
				sheet.addCell(cash);
			}
	        // write out data
	        w.write();
	        // Nothing reaches the response until write; close then finishes the workbook.
	        w.close();
	    } catch (Exception e) {
	        // Any failure, including one from the database helpers, is wrapped so that doGet's
	        // catch sets status 500.
	        throw new ServletException("Exception in Excel Sample Servlet", e);
	    } finally {
	        // Both helpers are closed whether or not the export succeeded.
	        util.closeConnection();
	        utilAV.closeConnection();
	    }
	}
}
