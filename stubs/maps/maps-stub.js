/*
 * Stand-in for the Google Maps JavaScript API v2, which no longer exists and cannot be reached
 * from here. It holds the loader and just the objects that the gwt-maps 1.0.4 bindings touch for
 * MTBusinessCarView. The map is a plain empty box. The directions service parses a query of the
 * form "from: A to: B", looks both places up in the table of cities below and reports their
 * great-circle distance in metres through the "load" event; a place it does not know fires the
 * "error" event with the v2 status code for an unknown address. The start command serves this
 * file, and the host page loads it before the GWT module, so that the bindings' loader finds the
 * API already present.
 */
(function (window) {

	// status codes of the v2 geocoder and directions service
	window.G_GEO_SUCCESS = 200;
	window.G_GEO_BAD_REQUEST = 400;
	window.G_GEO_SERVER_ERROR = 500;
	window.G_GEO_MISSING_QUERY = 601;
	window.G_GEO_MISSING_ADDRESS = 601;
	window.G_GEO_UNKNOWN_ADDRESS = 602;
	window.G_GEO_UNAVAILABLE_ADDRESS = 603;
	window.G_GEO_UNKNOWN_DIRECTIONS = 604;
	window.G_GEO_BAD_KEY = 610;
	window.G_GEO_TOO_MANY_QUERIES = 620;
	window.G_TRAVEL_MODE_DRIVING = 1;
	window.G_TRAVEL_MODE_WALKING = 2;
	window.G_API_VERSION = "2";

	// latitude and longitude in degrees
	var CITIES = {
		"aachen": [50.7753, 6.0839], "augsburg": [48.3705, 10.8978], "berlin": [52.5200, 13.4050],
		"bielefeld": [52.0302, 8.5325], "bochum": [51.4818, 7.2162], "bonn": [50.7374, 7.0982],
		"braunschweig": [52.2689, 10.5268], "bremen": [53.0793, 8.8017], "chemnitz": [50.8278, 12.9214],
		"darmstadt": [49.8728, 8.6512], "dortmund": [51.5136, 7.4653], "dresden": [51.0504, 13.7373],
		"duisburg": [51.4344, 6.7623], "düsseldorf": [51.2277, 6.7735], "erfurt": [50.9848, 11.0299],
		"essen": [51.4556, 7.0116], "frankfurt": [50.1109, 8.6821], "freiburg": [47.9990, 7.8421],
		"hamburg": [53.5511, 9.9937], "hannover": [52.3759, 9.7320], "heidelberg": [49.3988, 8.6724],
		"karlsruhe": [49.0069, 8.4037], "kassel": [51.3127, 9.4797], "kiel": [54.3233, 10.1228],
		"köln": [50.9375, 6.9603], "leipzig": [51.3397, 12.3731], "magdeburg": [52.1205, 11.6276],
		"mainz": [49.9929, 8.2473], "mannheim": [49.4875, 8.4660], "münchen": [48.1351, 11.5820],
		"münster": [51.9607, 7.6261], "nürnberg": [49.4521, 11.0767], "potsdam": [52.3906, 13.0645],
		"regensburg": [49.0134, 12.1016], "rostock": [54.0924, 12.0991], "saarbrücken": [49.2402, 6.9969],
		"stuttgart": [48.7758, 9.1829], "ulm": [48.4011, 9.9876], "wiesbaden": [50.0782, 8.2398],
		"würzburg": [49.7913, 9.9534], "amsterdam": [52.3676, 4.9041], "basel": [47.5596, 7.5886],
		"brüssel": [50.8503, 4.3517], "kopenhagen": [55.6761, 12.5683], "london": [51.5074, -0.1278],
		"luxemburg": [49.6116, 6.1319], "mailand": [45.4642, 9.1900], "paris": [48.8566, 2.3522],
		"prag": [50.0755, 14.4378], "salzburg": [47.8095, 13.0550], "straßburg": [48.5734, 7.7521],
		"warschau": [52.2297, 21.0122], "wien": [48.2082, 16.3738], "zürich": [47.3769, 8.5417]
	};
	// other spellings of the same cities
	CITIES["cologne"] = CITIES["köln"];
	CITIES["munich"] = CITIES["münchen"];
	CITIES["frankfurt am main"] = CITIES["frankfurt"];
	CITIES["nuremberg"] = CITIES["nürnberg"];

	var EARTH_RADIUS_METERS = 6371000;

	function toRadians(degrees) {
		return degrees * Math.PI / 180;
	}

	// great-circle distance in metres (haversine formula)
	function distance(from, to) {
		var dLat = toRadians(to[0] - from[0]);
		var dLng = toRadians(to[1] - from[1]);
		var a = Math.pow(Math.sin(dLat / 2), 2) +
			Math.cos(toRadians(from[0])) * Math.cos(toRadians(to[0])) * Math.pow(Math.sin(dLng / 2), 2);
		return 2 * EARTH_RADIUS_METERS * Math.asin(Math.sqrt(a));
	}

	function lookUp(place) {
		return CITIES[(place || "").replace(/^\s+|\s+$/g, "").toLowerCase()];
	}

	// the loader: calls back at once, as the API is already here
	window.google = {
		load: function (api, version, settings) {
			if (settings && settings.callback) {
				setTimeout(settings.callback, 0);
			}
		}
	};

	window.GEvent = {
		addListener: function (source, event, handler) {
			var listeners = source.__listeners || (source.__listeners = {});
			(listeners[event] || (listeners[event] = [])).push(handler);
			return { source: source, event: event, handler: handler };
		},
		removeListener: function (listener) {
			var handlers = (listener.source.__listeners || {})[listener.event] || [];
			var index = handlers.indexOf(listener.handler);
			if (index >= 0) {
				handlers.splice(index, 1);
			}
		},
		trigger: function (source, event) {
			var args = Array.prototype.slice.call(arguments, 2);
			var handlers = ((source.__listeners || {})[event] || []).slice();
			for (var i = 0; i < handlers.length; i++) {
				handlers[i].apply(source, args);
			}
		}
	};

	window.GLatLng = function (lat, lng) {
		this.latitude = lat;
		this.longitude = lng;
	};
	window.GLatLng.prototype.lat = function () {
		return this.latitude;
	};
	window.GLatLng.prototype.lng = function () {
		return this.longitude;
	};

	// the map: a plain empty box
	window.GMap2 = function (container, options) {
		this.container = container;
		this.center = new window.GLatLng(0, 0);
		this.infoWindow = {};
		container.style.border = "1px solid gray";
		container.style.backgroundColor = "#e8e8e8";
	};
	window.GMap2.prototype.setCenter = function (center, zoom) {
		if (center) {
			this.center = center;
		}
	};
	window.GMap2.prototype.getCenter = function () {
		return this.center;
	};
	window.GMap2.prototype.checkResize = function () {
	};
	window.GMap2.prototype.enableScrollWheelZoom = function () {
	};
	window.GMap2.prototype.disableScrollWheelZoom = function () {
	};
	window.GMap2.prototype.getInfoWindow = function () {
		return this.infoWindow;
	};

	// overlay types the bindings test against when they load
	window.GGroundOverlay = function () {
	};
	window.GGeoXml = function () {
	};

	window.GUnload = function () {
	};

	// the directions service
	window.GDirections = function (map, panel) {
		this.panel = panel;
		this.status = { code: window.G_GEO_BAD_REQUEST };
		this.distance = null;
	};
	window.GDirections.prototype.load = function (query, options) {
		var self = this;
		var match = /^\s*from:\s*(.*?)\s+to:\s*(.*?)\s*$/i.exec(query || "");
		var from = match && lookUp(match[1]);
		var to = match && lookUp(match[2]);
		setTimeout(function () {
			if (!match) {
				self.status = { code: window.G_GEO_MISSING_QUERY };
			} else if (!from || !to) {
				self.status = { code: window.G_GEO_UNKNOWN_ADDRESS };
			} else {
				var meters = Math.round(distance(from, to));
				self.status = { code: window.G_GEO_SUCCESS };
				self.distance = { meters: meters, html: (meters / 1000).toFixed(1) + "&nbsp;km" };
				if (self.panel) {
					self.panel.innerHTML = match[1] + " &ndash; " + match[2] + ": " + self.distance.html;
				}
				window.GEvent.trigger(self, "load");
				return;
			}
			window.GEvent.trigger(self, "error");
		}, 0);
	};
	window.GDirections.prototype.getStatus = function () {
		return this.status;
	};
	window.GDirections.prototype.getDistance = function () {
		return this.distance;
	};

})(window);
