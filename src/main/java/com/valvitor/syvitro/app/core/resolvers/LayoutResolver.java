/*
 * Implements the width resolver; as written, every screen width yields zero.
 */
package com.valvitor.syvitro.app.core.resolvers;

public class LayoutResolver implements ILayoutResolver{
    @Override
    public int resolve(int screenWidth) {
        int cardsWidth = 0;
        return  cardsWidth;
    }
}
