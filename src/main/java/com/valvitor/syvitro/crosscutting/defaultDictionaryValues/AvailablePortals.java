/*
 * Holds fixed country lists for the two brands and indexes each list by portal id in a static map.
 * getAsync asks the server for the available-portals dictionary and keeps, in server order, the
 * countries in the brand's map whose ids appear there. get supplies the full local list when the
 * request fails or the dictionary comes back empty.
 */
package com.valvitor.syvitro.crosscutting.defaultDictionaryValues;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.entities.Country;
import com.valvitor.syvitro.crosscutting.annotations.Brand;
import com.valvitor.syvitro.crosscutting.enums.Dictionary;
import com.valvitor.syvitro.data.entities.KeyValuePair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import rx.Observable;

public class AvailablePortals {
	/**
	 * Both are 0 and are sent as the portal id and dependant key of the dictionary request.
	 */
	static int ANY_PORTAL = 0;
	static int NO_DEPENDANT_KEY = 0;
	public final static Country[] BEST_JOBS_PORTALS = new Country[] {
			new Country(21, "Canada", R.drawable.b_canada),
			new Country(30, "Philippines", R.drawable.b_philippines),
			new Country(24, "South Africa", R.drawable.b_southafrica),
			new Country(25, "United Kingdom", R.drawable.b_uk),
			new Country(31, "Kenya", R.drawable.b_kenya),
			new Country(27, "Singapore", R.drawable.b_singapore),
			new Country(28, "India", R.drawable.b_india),
			new Country(29, "Malaysia", R.drawable.b_malaysia),
			new Country(32, "Indonesia", R.drawable.b_indonesia)
	};

	/**
	 * these portal ids have to match the keys returned by the AvailablePortals dictionary
	 */
	public final static Country[] SYVITRO_PORTALS = new Country[] {
			new Country(1, "Colombia", R.drawable.b_co),
			new Country(2, "México", R.drawable.b_mx),
			new Country(37, "España", R.drawable.b_es),
			new Country(3, "Perú", R.drawable.b_pe),
			new Country(4, "Chile", R.drawable.b_cl),
			new Country(5, "Argentina", R.drawable.b_ar),
			new Country(6, "Ecuador", R.drawable.b_ec),
			new Country(7, "Venezuela", R.drawable.b_ve),
			new Country(8, "Costa Rica", R.drawable.b_cr),
			new Country(9, "Guatemala", R.drawable.b_gt),
			new Country(10, "El Salvador", R.drawable.b_sv),
			new Country(11, "Uruguay", R.drawable.b_uy),
			new Country(12, "Paraguay", R.drawable.b_py),
			new Country(13, "Panamá", R.drawable.b_pa),
			new Country(14, "Honduras", R.drawable.b_hn),
			new Country(15, "Nicaragua", R.drawable.b_ni),
			new Country(16, "República Dominicana", R.drawable.b_do),
			new Country(17, "Bolivia", R.drawable.b_bo),
			new Country(18, "Cuba", R.drawable.b_cu),
			new Country(19, "Puerto Rico", R.drawable.b_pr),
	};

	public static HashMap<Integer, Country> ctPortals = new HashMap<>();
	public static HashMap<Integer, Country> bjPortals = new HashMap<>();
	static {
		// Builds both lookup maps once, at class load; a repeated portal id would keep only the
		// last country.
		for(Country country: SYVITRO_PORTALS){
			ctPortals.put(country.getPortalId(), country);
		}
		for(Country country: BEST_JOBS_PORTALS){
			bjPortals.put(country.getPortalId(), country);
		}
	}

	public static Observable<List<Country>> getAsync(final int brandId){

		// Brand 2 uses the BEST_JOBS list; any other brand uses the SYVITRO list, as in get.
		final HashMap<Integer, Country> map = (brandId == Brand.BestJobs) ? bjPortals : ctPortals;

		// The first onErrorReturn turns a failed request into an empty list, which the map step
		// treats like an empty dictionary. The last onErrorReturn catches errors thrown inside the
		// map step and also falls back to the full local list.
		return App.restClient.getApiService().rxGetDictionary(Dictionary.AvailablePortals.getValue(), ANY_PORTAL, NO_DEPENDANT_KEY)
				.onErrorReturn(throwable -> new ArrayList<>())
				.map(dictionary -> {
					final List<Country> result;
					if(dictionary.isEmpty()){
						// Arrays.asList returns a fixed-size list backed by the static array.
						result = Arrays.asList(AvailablePortals.get(brandId));
					}else{
						result = new ArrayList<>();
						// Server ids missing from the brand's map are dropped; for a brand other
						// than BestJobs, keys 1, 99 and 37 give Colombia and España. A non-empty
						// dictionary with no matching ids yields an empty list, not the fallback.
						for(KeyValuePair<String> remotePortal: dictionary){
							Integer id = remotePortal.getKey();
							if(map.containsKey(id)) result.add(map.get(id));
						}
					}
					return result;
				}).onErrorReturn(t -> Arrays.asList(get(brandId)));
	}

	/**
	 * Unknown brand ids fall back to the Syvitro portals.
	 */
	public static Country[] get(final int brandId){
		final Country[] selectedPortals;
		switch (brandId) {
			case Brand.BestJobs:
				selectedPortals = AvailablePortals.BEST_JOBS_PORTALS;
				break;
			case Brand.SyviTro:
			default:
				selectedPortals = AvailablePortals.SYVITRO_PORTALS;
		}
		return selectedPortals;
	}
}
