/*
 * Shows the legal conditions and the privacy policy as two tabs of a ViewPager, each tab a
 * LegalNoticeFragment that renders HTML. onCreate reads the intent, builds the pager, and picks
 * the starting tab. It then shows a loading dialog and asks LiteralService for the texts, unless
 * both are already cached in App.sessionVars. updateFragments picks either the fetched texts or
 * default string resources, stores the fetched ones in sessionVars, and pushes them into the two
 * fragments. The subscription is held in a field so onDestroy can cancel it.
 */
package com.valvitor.syvitro.app.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.fragments.LegalNoticeFragment;
import com.valvitor.syvitro.app.presentationmodels.ILegalNoticePresentationModel;
import com.valvitor.syvitro.app.presentationmodels.LegalNoticePresentationModel;
import com.valvitor.syvitro.app.services.LiteralService;
import com.valvitor.syvitro.app.utils.NoticeTypes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.Subscription;

public class LegalNoticeActivity extends BaseActivity<ILegalNoticePresentationModel>
        implements ILegalNoticeActivity, LegalNoticeFragment.OnFragmentInteractionListener {

    /**
     * Pager adapter and the two fragment references must point at the same instances the pager
     * shows, or loadHtml would reach fragments that are not on screen.
     */
    private ViewPagerAdapter adapter;
    private LegalNoticeFragment legalFragment;
    private LegalNoticeFragment policyFragment;
    /**
     * First intent category, if any; it is passed to the policy fragment when that fragment is
     * first created.
     */
    private String category;
    /**
     * Kept so onDestroy can cancel a pending literal request.
     */
    private Subscription literalsSubscription;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        category = null;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolBar(toolbar, null, R.drawable.ic_menu, false);
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager_legal);
        // Categories are read before setupViewPager, because that method hands category to the new
        // policy fragment.
        Set<String> categories = getIntent().getCategories();
        if(categories != null && !categories.isEmpty()){
            Iterator<String> categoryIterator = categories.iterator();
            category = categoryIterator.next();
        }
        setupViewPager(viewPager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        String noticeType = getNoticeType();
        // Position 1 is the privacy policy tab, the second fragment added in setupViewPager; this
        // runs after the adapter is set so the index exists.
        if (noticeType != null && noticeType.equals(NoticeTypes.PRIVACY_POLICY.toString())) {
            viewPager.setCurrentItem(1);
        }
        tabLayout.setupWithViewPager(viewPager);
        customDialogService.showLoadingDialog();
        final App app = (App) getApplication();

        // Network fetch happens only when one of the two keys is missing from the session cache;
        // once both are stored, the else branch renders from the cache.
        if (!app.sessionVars.containsKey("legal_conditions") || !app.sessionVars.containsKey("privacy_policy"))
        {
            int portal = App.Companion.getSettingsService().getPortalId();

            literalsSubscription = LiteralService.Companion.literals(this, portal, "legal_conditions,privacy_policy")
                    .onErrorResumeNext(s -> {
                        updateFragments(null);
                        customDialogService.dismissAllDialogs();
                        return Observable.empty();
                    })
                    .subscribe(hashMap -> {
                                updateFragments(hashMap);
                                customDialogService.dismissAllDialogs();
                            }
                            );
        } else {
            int portal = App.Companion.getSettingsService().getPortalId();

            // In this branch both the success and the error callbacks render app.sessionVars,
            // which holds both keys by the check above.
            literalsSubscription = LiteralService.Companion.literals(this, portal, "1,1")
                    .onErrorResumeNext(s -> {
                        customDialogService.dismissAllDialogs();
                        updateFragments(app.sessionVars);
                        return Observable.empty();
                    })
                    .subscribe(hashMap -> {
                                updateFragments(app.sessionVars);
                                customDialogService.dismissAllDialogs();
                            }
                    );
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the request stops the callbacks from touching fragments and dialogs after the
        // activity is gone.
        if (literalsSubscription != null) {
            literalsSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Each text starts as its string resource and is replaced only by a non-null, non-empty
     * literal, which is also cached in sessionVars. Example: literals {legal_conditions: "",
     * privacy_policy: "<p>P</p>"} keeps the default legal text, shows "<p>P</p>" as the policy,
     * and caches only privacy_policy. With null literals both defaults are shown and nothing is
     * cached.
     */
    private void updateFragments(HashMap<String, String> literals){
        String legalConditions = getString(R.string.default_legal_conditions_message);
        String privacyPolicy = getString(R.string.default_notice_legal_message);
        final App app = (App) getApplication();
        if (literals != null) {
            if (literals.containsKey("legal_conditions")) {
                String legalConditionsLit = literals.get("legal_conditions");
                if (legalConditionsLit != null && !legalConditionsLit.isEmpty()) {
                    legalConditions = legalConditionsLit;
                    app.sessionVars.put("legal_conditions", legalConditions);
                }
            }
            if (literals.containsKey("privacy_policy")) {
                String privacyPolicyLit = literals.get("privacy_policy");
                if (privacyPolicyLit != null && !privacyPolicyLit.isEmpty()) {
                    privacyPolicy = privacyPolicyLit;
                    app.sessionVars.put("privacy_policy", privacyPolicy);
                }
            }
        }
        injectContent(legalConditions, privacyPolicy, category);
    }

    private void injectContent(String legalConditions, String privacyPolicy, String anchor) {
        // Null checks guard against a callback arriving before setupViewPager has assigned the
        // fragments.
        if (legalFragment != null) {
            legalFragment.loadHtml(legalConditions);
        }
        if (policyFragment != null) {
            policyFragment.loadHtml(privacyPolicy);
        }
        customDialogService.dismissAllDialogs();
    }

    private String getNoticeType() {
        return getIntent().getStringExtra("NOTICE_TYPE_INTENT_NAME");
    }

    /**
     * FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>". Looking
     * them up by that tag reuses fragments the FragmentManager restored, for example after
     * rotation, so the fields hold the shown instances. Fresh ones are created only when nothing
     * is restored.
     */
    private void setupViewPager(ViewPager viewPager) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        adapter = new ViewPagerAdapter(fragmentManager);
        // Position 0 is the legal conditions tab, created with no category.
        Fragment restoredLegal = fragmentManager.findFragmentByTag("android:switcher:" + viewPager.getId() + ":0");
        legalFragment = restoredLegal instanceof LegalNoticeFragment
                ? (LegalNoticeFragment) restoredLegal : LegalNoticeFragment.newInstance(null);
        adapter.addFragment(legalFragment, getString(R.string.legal_conditions));
        // Position 1 is the privacy policy tab, created with the intent category.
        Fragment restoredPolicy = fragmentManager.findFragmentByTag("android:switcher:" + viewPager.getId() + ":1");
        policyFragment = restoredPolicy instanceof LegalNoticeFragment
                ? (LegalNoticeFragment) restoredPolicy : LegalNoticeFragment.newInstance(category);
        adapter.addFragment(policyFragment, getString(R.string.privacity_policy));
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void setUpInstances() {
        super.setUpInstances();
        this.presentationModel = new LegalNoticePresentationModel(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_legal_notice;
    }

    @Override
    public void onNetWorkChange(boolean isConnected) {
    }

    @Override
    public void setAppVersion(String version){
        // Unused
    }

    /**
     * Fragments and titles sit in two parallel lists, so a position indexes both; addFragment
     * appends to both to keep them aligned.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
