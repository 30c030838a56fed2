/*
 * Central area of the page that shows one screen at a time. changeMainPanel empties the panel and
 * dispatches on the ViewEnumeration to a loader. The welcome, login and trip-choice screens are
 * built at once. The other screens first fetch their model from an RPC service and add their view
 * only in the success callback. Requests that need the user pass the name or ID from the static
 * Credentials, so they depend on a finished login. Each view receives the shared ViewController.
 */
package main.client.general;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.VerticalPanel;

import main.client.ViewController;
import main.client.ViewEnumeration;
import main.client.services.AVService;
import main.client.services.AVServiceAsync;
import main.client.services.AdminService;
import main.client.services.AdminServiceAsync;
import main.client.services.LoginService;
import main.client.services.LoginServiceAsync;
import main.client.services.MTService;
import main.client.services.MTServiceAsync;
import main.client.views.admin.AdminDistrView;
import main.client.views.admin.AdminMarketConfView;
import main.client.views.admin.AdminWelcomeView;
import main.client.views.av.AVDistributionView;
import main.client.views.av.AVWelcomeView;
import main.client.views.login.LoginView;
import main.client.views.login.RegisterView;
import main.client.views.mt.MTAuctionView;
import main.client.views.mt.MTConsumptionOverview;
import main.client.views.mt.MTTradeView;
import main.client.views.mt.MTWelcomeView;
import main.client.views.mt.travel.MTBusinessCarView;
import main.client.views.mt.travel.MTBusinessPlaneView;
import main.client.views.mt.travel.MTBusinessTrainView;
import main.client.views.mt.travel.MTBusinessTripView;
import main.shared.RegisterModel;
import main.shared.admin.AdminDistrModel;
import main.shared.admin.AdminMarketModel;
import main.shared.av.AVDistrModel;
import main.shared.mtModels.AuctionModel;
import main.shared.mtModels.MTTradeModel;
import main.shared.mtModels.MtConsumptionModel;
import main.shared.mtModels.TravelModel;
import main.shared.mtModels.TravelPlaneModel;

public class ContentPanel extends VerticalPanel {

	private ViewController controller;

	public ContentPanel(ViewController controller) {

		this.controller = controller;

		loadLoginView();

		// Fixed at 845 by 500 pixels; changeMainPanel reapplies the same size and style class
		// after every clear.
		setSize("845px", "500px");
		setStyleName("dave-contentPanel");
	}

	public void changeMainPanel(ViewEnumeration view) {
		// Removes the previous screen before the new one is added. A loader that waits for the
		// server leaves the panel empty until its reply arrives.
		this.clear();

		setSize("845px", "500px");
		setStyleName("dave-contentPanel");

		// Five views have no case here: LOGOUT, WELCOME, WELCOME_MTSTV, WELCOME_AGENT and
		// MT_marketOverview. Each of them leaves the panel empty.
		switch (view) {

		case LOGIN:
			loadLoginView();
			break;
		case REGISTER:
			loadRegisterView();
			break;
		case WELCOME_ADMIN:
			loadAdminWelcomeView();
			break;
		case WELCOME_AV:
			loadAVWelcome();
			break;
		case WELCOME_MT:
			loadMTWelcomeView();
			break;
		case MT_insertBusinessTrip:
			loadMTBusinessTripView();
			break;
		case MT_insertBusinessTripCar:
			loadMTBusinessCarView();
			break;
		case MT_insertBusinessTripPlane:
			loadMTBuinessPlaneView();
			break;
		case MT_insertBusinessTripTrain:
			loadMTBusinessTrainView();
			break;
		case MT_ConsumptionOverview:
			loadMTConsumptionOveriew();

			break;
		case MT_trade:
			loadMTTradeView();
			break;
		case MT_Auction:
			loadAuctionView();
			break;
		case Admin_MarketConf:
			loadAdminMarketConfView();
			break;
		case Admin_Distr:
			loadAdminDistrView();
			break;
		case AV_Distribution:
			loadAVDistribution();
			break;
		}
	}

	/**
	 * The trade model is keyed by the login name stored in Credentials, which is null until
	 * loadWelcomeScreen has succeeded.
	 */
	private void loadMTTradeView() {

		MTServiceAsync mtService = GWT.create(MTService.class);
		mtService.loadMTTradeModel(Credentials.userName,
				new AsyncCallback<MTTradeModel>() {

					public void onSuccess(MTTradeModel model) {

						MTTradeView view = new MTTradeView(controller, model);
						// add runs whenever the reply arrives, even if changeMainPanel has
						// switched to another view in between. A late reply therefore lands in
						// whatever the panel currently shows.
						add(view.getWidget());
					}

					// On failure the panel stays empty and the user only sees an alert.
					public void onFailure(Throwable caught) {
						Window.alert("Fehler beim Laden");
					}
				});

	}

	/**
	 * Keyed by the numeric user ID, which stays 0 until a login has stored one.
	 */
	private void loadMTConsumptionOveriew() {

		MTServiceAsync mtService = GWT.create(MTService.class);
		mtService.getConsumptionModel(Credentials.userID,
				new AsyncCallback<MtConsumptionModel>() {

					public void onSuccess(MtConsumptionModel result) {

						// The view is rebuilt from scratch on every visit; no earlier instance is
						// reused.
						MTConsumptionOverview view = new MTConsumptionOverview(
								controller, result);
						add(view.getWidget());
					}

					public void onFailure(Throwable caught) {
						Window.alert("Fehler beim Laden");
					}
				});
	}

	/**
	 * Built synchronously: no server data is needed, so the view appears within the same call.
	 */
	private void loadMTWelcomeView() {

		MTWelcomeView view = new MTWelcomeView(controller);
		add(view.getWidget());
	}

	private void loadMTBusinessTripView() {

		MTBusinessTripView view = new MTBusinessTripView(controller);
		add(view.getWidget());
	}

	/**
	 * Also called from the constructor, so a fresh panel starts on this view.
	 */
	private void loadLoginView() {

		LoginView view = new LoginView(controller);
		add(view.getWidget());
	}

	/**
	 * Fetches a RegisterModel without any user key and builds the form from it, so it works before
	 * login.
	 */
	private void loadRegisterView() {

		LoginServiceAsync loginService = GWT.create(LoginService.class);

		loginService.getRegisterModel(new AsyncCallback<RegisterModel>() {

			public void onSuccess(RegisterModel result) {

				RegisterView view = new RegisterView(controller, result);
				add(view.getWidget());
			}

			public void onFailure(Throwable caught) {
				Window.alert("Fehler beim Laden");
			}
		});
	}

	/**
	 * Car trips are built from a full TravelModel. Train trips need only a single Double, and
	 * plane trips use their own TravelPlaneModel.
	 */
	private void loadMTBusinessCarView() {

		MTServiceAsync mtService = GWT.create(MTService.class);
		mtService.getTravelModel(new AsyncCallback<TravelModel>() {

			public void onSuccess(TravelModel model) {

				MTBusinessCarView view = new MTBusinessCarView(controller,
						model);
				add(view.getWidget());

			}

			public void onFailure(Throwable caught) {

				// Unlike the other loaders, this one also prints the stack trace before the alert.
				caught.printStackTrace();
				Window.alert("Fehler beim Laden");

			}
		});
	}

	private void loadMTBusinessTrainView() {

		MTServiceAsync mtService = GWT.create(MTService.class);
		mtService.getTrainFactor(new AsyncCallback<Double>() {

			public void onSuccess(Double result) {

				MTBusinessTrainView view = new MTBusinessTrainView(controller,
						result);
				add(view.getWidget());

			}

			public void onFailure(Throwable caught) {
				Window.alert("Fehler beim Laden");
			}
		});

	}

	private void loadMTBuinessPlaneView() {

		MTServiceAsync mtService = GWT.create(MTService.class);
		mtService.getPlaneModel(new AsyncCallback<TravelPlaneModel>() {

			public void onSuccess(TravelPlaneModel model) {

				MTBusinessPlaneView view = new MTBusinessPlaneView(controller,
						model);
				add(view.getWidget());
			}

			public void onFailure(Throwable caught) {
				Window.alert("Fehler beim Laden");
			}
		});
	}

	private void loadAdminWelcomeView() {

		AdminWelcomeView view = new AdminWelcomeView(controller);
		add(view.getWidget());
	}

	/**
	 * The admin loaders fetch market or distribution models and pass no user key.
	 */
	private void loadAdminMarketConfView() {

		AdminServiceAsync adminService = GWT.create(AdminService.class);
		adminService.getMarketModel(new AsyncCallback<AdminMarketModel>() {

			public void onSuccess(AdminMarketModel model) {

				AdminMarketConfView view = new AdminMarketConfView(controller,
						model);
				add(view.getWidget());
			}

			public void onFailure(Throwable caught) {
				Window.alert("Fehler beim Laden");
			}
		});
	}

	private void loadAdminDistrView() {

		AdminServiceAsync adminService = GWT.create(AdminService.class);
		adminService.getDistrModel(new AsyncCallback<AdminDistrModel>() {

			public void onSuccess(AdminDistrModel model) {

				AdminDistrView view = new AdminDistrView(controller, model);
				add(view.getWidget());

			}

			public void onFailure(Throwable caught) {
				Window.alert("Fehler beim Laden");
			}
		});
	}

	/**
	 * The only view here that is built without the controller.
	 */
	private void loadAVWelcome() {

		AVWelcomeView view = new AVWelcomeView();
		add(view.getWidget());
	}

	/**
	 * Uses the getUserID getter, which returns the same static field the MT loaders read directly.
	 */
	private void loadAVDistribution() {

		AVServiceAsync avservice = GWT.create(AVService.class);
		avservice.getDistrModel(Credentials.getUserID(),
				new AsyncCallback<AVDistrModel>() {

					public void onSuccess(AVDistrModel model) {

						AVDistributionView view = new AVDistributionView(
								controller, model);
						add(view.getWidget());
					}

					public void onFailure(Throwable caught) {
						Window.alert("Fehler beim Laden");
					}
				});

	}

	/**
	 * The auction model is keyed by login name, like the trade model.
	 */
	private void loadAuctionView() {

		MTServiceAsync service = GWT.create(MTService.class);
		service.getAuctionModel(Credentials.userName,
				new AsyncCallback<AuctionModel>() {

					public void onSuccess(AuctionModel model) {
						MTAuctionView view = new MTAuctionView(controller,
								model);
						add(view.getWidget());
					}

					public void onFailure(Throwable caught) {
						Window.alert("Fehler beim Laden");
					}
				});
	}
}
