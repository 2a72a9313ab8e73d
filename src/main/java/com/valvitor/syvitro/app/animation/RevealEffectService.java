/*
 * Plays circular reveal and conceal animations on views, centered on a touch point, and switches
 * visibility at once on platforms below Lollipop. Each public method asks the SDK service which
 * path to take, and only the newer path builds an animator whose radius runs between zero and the
 * view's diagonal. Listeners set the visibility: a view becomes VISIBLE when its grow animation
 * starts and GONE when its shrink animation ends. The swap chains the two, so the second view's
 * reveal starts only after the first view has finished hiding.
 */
package com.valvitor.syvitro.app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;

import com.valvitor.syvitro.app.services.ISdkService;
import com.valvitor.syvitro.app.services.SdkService;

public class RevealEffectService implements IRevealEffectService {

    /**
     * Created in the constructor; it decides between the animated path and the instant one.
     */
    ISdkService sdkService;

    public RevealEffectService(){
        sdkService = new SdkService();
    }

    @Override
    public void hideAndShow(final View viewToHide, final View viewToShow, final MotionEvent event){
        // The reveal starts from the hide's end callback, so the two views never animate together,
        // and both use the same touch point.
        if(sdkService.isBiggerOrEqualThanLollipop()){
            hideWithAction(viewToHide, event, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    viewToHide.setVisibility(View.GONE);
                    showWithAction(viewToShow, event, new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            viewToShow.setVisibility(View.VISIBLE);
                        }
                    });
                }
            });
        }
        else{
            viewToHide.setVisibility(View.GONE);
            viewToShow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void show(final View view, MotionEvent event){
        if(sdkService.isBiggerOrEqualThanLollipop()){
            showWithAction(view, event, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    view.setVisibility(View.VISIBLE);
                }
            });
        }
        else
            view.setVisibility(View.VISIBLE);
    }

    private void showWithAction(View view, MotionEvent event, AnimatorListenerAdapter animatorListener){
        // The diagonal is used as the radius so the circle covers the view from any touch point
        // inside it, e.g. 300x500 gives 584.
        int finalRadius = (int) Math.ceil(Math.hypot(view.getWidth(), view.getHeight()));
        Animator anim = getAnimator(view, event, 0, finalRadius);
        anim.addListener(animatorListener);
        anim.start();
    }

    @Override
    public void hide(final View view, MotionEvent event){
        if(sdkService.isBiggerOrEqualThanLollipop()){
            hideWithAction(view, event, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // GONE is applied only at the end, so the view stays visible while the circle
                    // shrinks.
                    view.setVisibility(View.GONE);
                }
            });
        }
        else
            view.setVisibility(View.GONE);
    }

    private void hideWithAction(View view, MotionEvent event, AnimatorListenerAdapter animatorListener){
        // A view that has not been laid out yet has size 0 and gets radius 0; e.g. 200x200 gives
        // ceil(282.84) = 283.
        int initialRadius = (int) Math.ceil(Math.hypot(view.getWidth(), view.getHeight()));
        Animator anim = getAnimator(view, event, initialRadius, 0);
        anim.addListener(animatorListener);
        anim.start();
    }

    /**
     * Only reached from branches guarded by the Lollipop check, which the circular reveal API
     * needs. Touch coordinates are cut to whole pixels, e.g. 120.7 becomes 120, and are used as
     * the circle's center in the view's own coordinates.
     */
    @TargetApi(value = Build.VERSION_CODES.LOLLIPOP)
    private Animator getAnimator(View view, MotionEvent event, int initialRadius, int finalRadius){
        int cx = (int) event.getX();
        int cy = (int) event.getY();

        return ViewAnimationUtils.createCircularReveal(view, cx, cy, initialRadius, finalRadius);
    }
}
