/*
 * Immutable value pairing a portal id, a display name and a drawable resource id; toString returns
 * only the name, so any default string rendering shows just that.
 */
package com.valvitor.syvitro.app.entities;

public class Country {
	private int portalId;
	private String name;
	private int iconDrawable;
	
	public Country(int portalId, String name, int iconId) {
		this.portalId = portalId;
		this.name = name;
		this.iconDrawable = iconId;
	}

	public int getPortalId() {
		return portalId;
	}
	
	public String getName() {
		return name;
	}
	
	public int getIconDrawable() {
		return iconDrawable;
	}

    @Override
    public String toString() {
        return name;
    }
}
