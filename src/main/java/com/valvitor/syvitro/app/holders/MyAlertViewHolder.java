/*
 * Recycler row holder for a saved job alert. bindAlert stores the alert and binds it to the
 * layout. buildData(boolean) then fills a title made of search text and location, a categories
 * subtitle, a filters line of salary, contract and employment type, and the match count. The
 * status decides whether the expandable checkbox area is collapsed or expanded, with or without
 * animation. In idle mode a card tap opens the alert, and in edit mode it toggles the removal
 * selection, keeping the choice on the alert's isChecked flag across rebinds.
 */
package com.valvitor.syvitro.app.holders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.syvitro.library.crosscutting.utils.StringUtils;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.adapters.alertsList.AlertListRecyclerAdapter;
import com.valvitor.syvitro.crosscutting.annotation.ListStatus;
import com.valvitor.syvitro.crosscutting.commons.BaseViewHolder;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;
import com.valvitor.syvitro.data.entities.Alert;
import com.valvitor.syvitro.data.entities.KeyValuePair;
import com.valvitor.syvitro.databinding.RowAlertBinding;

import java.util.ArrayList;
import java.util.List;

public class MyAlertViewHolder extends BaseViewHolder {

    private static final String LIST_SEPARATOR = ", ";
    private Context mContext;
    private RowAlertBinding mBinding;
    private Alert mAlert;
    private String allCategoriesText;
    private String allLocationsText;
    /**
     * Defaults to idle, so taps open the alert until the adapter sets another status.
     */
    private ListStatus mStatus = ListStatus.STATUS_IDLE_WITH_DATA;
    private AlertListRecyclerAdapter.OnAlertClickListener mCallback;

    public MyAlertViewHolder(View itemView, Context context) {
        super(itemView);
        mBinding = RowAlertBinding.bind(itemView);
        mContext = context;
        loadViews(itemView);
        allCategoriesText = mContext.getString(R.string.text_alert_listing_all_categories);
        allLocationsText = mContext.getString(R.string.text_alert_listing_all_locations);
    }

    @Override
    public void loadViews(View view) {
        mBinding.cardView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // bindOnItemClickListener must be called before the first tap, since mCallback is
                // invoked directly. In edit mode the removal callback runs before the checkbox
                // flips, and the new state is copied to the alert.
                if (mStatus == ListStatus.STATUS_IDLE_WITH_DATA) {
                    mCallback.onAlertClick(mAlert, buildTitle(), null);
                } else if (mStatus == ListStatus.STATUS_EDIT) {
                    mCallback.onAddToRemove(mAlert);
                    mBinding.checkbox.setChecked(!mBinding.checkbox.isChecked());
                    mAlert.isChecked = mBinding.checkbox.isChecked();
                }
            }
        });
    }

    /**
     * Rows are filled through buildData(boolean) instead, which takes the animation flag.
     */
    @Override
    public void buildData() {
        //not needed
    }

    public void buildData(boolean animate) {
        if (mAlert != null) {
            setTitle();
            setSubtitle();
            setText(mBinding.tagFilters, getFilters());
            setText(mBinding.alertTotalMatches, String.valueOf(mAlert.totalMatches));
            checkElementsVisibility();
            checkCheckBoxVisibility(animate);
            mBinding.checkbox.setChecked(mAlert.isChecked);
            // The checkbox ignores its own taps, so selection changes only through the card
            // listener, which keeps the checkbox and isChecked in step.
            mBinding.checkbox.setClickable(false);
        }
    }

    public void bindAlert(Alert alert) {
        mAlert = alert;
        mBinding.setAlert(alert);
    }

    public void setStatus(ListStatus status) {
        mStatus = status;
    }

    public void bindOnItemClickListener(AlertListRecyclerAdapter.OnAlertClickListener listener) {
        mCallback = listener;
    }

    /**
     * Empty values are dropped before joining, so A, blank, B gives A, B followed by the separator
     * before trimming; with no usable categories the all-categories text is used.
     */
    private String getCategories() {
        String categories = "";

        if (isNotEmptyListItems(mAlert.categories)) {
            categories = getMultipleElements(mAlert.categories);
        }

        if (ValidationParams.isEmptyString(categories)) {
            categories = allCategoriesText;
        }

        return StringUtils.rightTrimString(categories, LIST_SEPARATOR);
    }

    /**
     * Cities win over locations. Locations are used only when the cities join is empty, for
     * example when every city value is blank, and the all-locations text is the last fallback.
     */
    private String getCityOrLocation() {
        String cityOrLocation = "";

        if (isNotEmptyListItems(mAlert.cities)) {
            cityOrLocation = getMultipleElements(mAlert.cities);
        }

        if (isNotEmptyListItems(mAlert.locations) && ValidationParams.isEmptyString(cityOrLocation)) {
            cityOrLocation = getMultipleElements(mAlert.locations);
        }

        if (ValidationParams.isEmptyString(cityOrLocation)) {
            cityOrLocation = allLocationsText;
        }

        return StringUtils.rightTrimString(cityOrLocation, LIST_SEPARATOR);
    }

    private String getContractType() {
        return StringUtils.rightTrimString(mAlert.contractType, LIST_SEPARATOR);
    }

    /**
     * Returns the joined employment types, or an empty string when there are none.
     */
    private String getEmploymentType() {
        String employmentType = "";

        if (isNotEmptyListItems(mAlert.employmentType)) {
            if (ValidationParams.isEmptyString(employmentType)) {
                employmentType = getMultipleElements(mAlert.employmentType);
            }
        }

        return StringUtils.rightTrimString(employmentType, LIST_SEPARATOR);
    }

    private String getSalary() {
        return StringUtils.rightTrimString(mAlert.salary, LIST_SEPARATOR);
    }

    private boolean isNotEmptyListItems(List<KeyValuePair<String>> listItem) {
        return listItem != null && listItem.size() > 0;
    }

    /**
     * Each kept value is followed by the separator, so the result ends with a comma and space
     * unless no values remain, in which case it is empty.
     */
    private String getMultipleElements(List<KeyValuePair<String>> list) {
        StringBuilder builder = new StringBuilder();

        List<KeyValuePair<String>> nonEmptyList = clearEmptyValues(list);

        if (nonEmptyList != null && !nonEmptyList.isEmpty()) {

            for (KeyValuePair<String> element : nonEmptyList) {
                builder.append(element.getValue());
                builder.append(LIST_SEPARATOR);
            }
        }

        return builder.toString();
    }

    private List<KeyValuePair<String>> clearEmptyValues(List<KeyValuePair<String>> list) {
        List<KeyValuePair<String>> correctList = new ArrayList<>();
        for (KeyValuePair<String> val : list) {
            if (!ValidationParams.isEmptyString(val.getValue())) {
                correctList.add(val);
            }
        }
        return correctList;
    }

    private void setTitle() {
        mBinding.tagTitle.setText(buildTitle());
    }

    /**
     * A blank title falls back to the no-query string, and the chosen title and the location text
     * are then placed into the with-location format string. getCityOrLocation is evaluated twice
     * per call.
     */
    private String buildTitle() {
        String titleString;
        if (StringUtils.isEmpty(mAlert.title)) {
            titleString = mContext.getString(R.string.recent_searches_without_query);
        } else {
            titleString = mAlert.title;
        }
        return ValidationParams.isEmptyString(getCityOrLocation()) ?
                mAlert.title :
                String.format(
                        mContext.getString(R.string.recent_searches_with_location),
                        titleString,
                        getCityOrLocation());
    }

    protected void setSubtitle() {
        if (!ValidationParams.isEmptyString(getCategories())) {
            mBinding.tagSubtitle.setText(getCategories());
        }
    }

    /**
     * Parts are joined with a spaced dash only between present parts, so no salary, contract Full
     * and employment Remote give Full - Remote. Each getter runs twice per part.
     */
    protected String getFilters() {
        StringBuilder sb = new StringBuilder();
        if (!ValidationParams.isEmptyString(getSalary())) {
            sb.append(getSalary());
        }

        if (!ValidationParams.isEmptyString(getContractType())) {
            addSpace(sb);
            sb.append(getContractType());
        }

        if (!ValidationParams.isEmptyString(getEmploymentType())) {
            addSpace(sb);
            sb.append(getEmploymentType());
        }
        return sb.toString();
    }

    private void addSpace(StringBuilder sb) {
        if (sb.length() > 0) {
            sb.append(" - ");
        }
    }

    /**
     * The delete-search layout shows only when the alert has matches, and the filters layout hides
     * when there is no filter text.
     */
    private void checkElementsVisibility() {
        checkVisibility(mBinding.deleteSearchLayout, mAlert.totalMatches > 0);
        checkVisibility(mBinding.layoutFilters, !StringUtils.isEmpty(getFilters()));
    }

    /**
     * Statuses other than idle and edit leave the expandable area as it was.
     */
    private void checkCheckBoxVisibility(boolean animate) {
        switch (mStatus) {
            case STATUS_IDLE_WITH_DATA:
                mBinding.expandableLy.collapse(animate);
                break;
            case STATUS_EDIT:
                mBinding.expandableLy.expand(animate);
                break;
        }
    }

    /**
     * Null views are skipped rather than failing.
     */
    private void checkVisibility(View view, boolean isVisible) {
        if (view != null) {
            view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    private void setText(TextView textView, String text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

}
