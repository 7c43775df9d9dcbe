/*
 * Runs the agreement screen, which has three checkboxes for terms, privacy and promotions, and a
 * tap on any row toggles its box. The agree button stays enabled only while the terms and privacy
 * boxes are both checked. onCreate looks up views and builds the texts, checks all three boxes,
 * and then attaches listeners and shows the rows and button. Part of the agreement text becomes a
 * link that opens UserAgreementActivity with a policy address and a title. Agreeing stores the
 * is_agreed_terms preference, starts MainActivity, writes the promo box into
 * MainApplication.promoOptIn as 1 or 0, and finishes this screen.
 */
package net.renritia;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolor.EventTracker;
import com.cyvolor.PreferenceHelper;
import com.cyvolor.TrackedActivity;

import net.MainActivity;
import net.UserAgreementActivity;
import net.lorvono.MainApplication;

import phonespeedup.fast.cleanphone.pro.R;

public class WelcomeActivity extends TrackedActivity implements
        View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    private LinearLayout termsRow;
    private LinearLayout privacyRow;
    private Button agreeButton;
    private CheckBox termsCheckBox;
    private CheckBox privacyCheckBox;
    private CheckBox promoCheckBox;
    private TextView agreementText;
    private TextView welcomeSubtitleText;
    private TextView privacySummaryText;
    private TextView welcomeText;
    private TextView termsSummaryText;
    private LinearLayout promoRow;
    /**
     * Read from the launching intent's enterTimes extra; it stays 0 when the intent carries no
     * extras.
     */
    private int enterTimes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.at);
        initViews();
        // Boxes are checked before bindListeners runs, so these setChecked calls fire no
        // onCheckedChanged, and the agree button keeps its layout-defined enabled state until a
        // box changes.
        checkAllBoxes();
        bindListeners();
        showContent();
        EventTracker.track("Show_Welcome_Page");
    }

    private void showContent() {
        termsRow.setVisibility(View.VISIBLE);
        privacyRow.setVisibility(View.VISIBLE);
        agreeButton.setVisibility(View.VISIBLE);
    }

    private void checkAllBoxes() {
        termsCheckBox.setChecked(true);
        privacyCheckBox.setChecked(true);
        promoCheckBox.setChecked(true);
        MainApplication.promoOptIn = 0;
    }

    private void initViews() {
        termsRow = (LinearLayout) findViewById(R.id.jd);
        privacyRow = (LinearLayout) findViewById(R.id.ji);
        agreeButton = (Button) findViewById(R.id.jq);
        termsCheckBox = (CheckBox) findViewById(R.id.je);
        privacyCheckBox = (CheckBox) findViewById(R.id.jj);
        agreementText = (TextView) findViewById(R.id.jr);
        welcomeSubtitleText = (TextView) findViewById(R.id.jf);
        privacySummaryText = (TextView) findViewById(R.id.jk);
        welcomeText = (TextView) findViewById(R.id.jc);
        termsSummaryText = (TextView) findViewById(R.id.jo);
        promoRow = (LinearLayout) findViewById(R.id.jm);
        promoCheckBox = (CheckBox) findViewById(R.id.jn);

        SpannableString agreement = new SpannableString(getResources().getString(R.string.jq));
        SpannableString linkText = new SpannableString(getResources().getString(R.string.ja));
        // The link span covers the first occurrence of the link string inside the agreement
        // string; e.g. a 10-character link starting at index 25 gives a span from 25 to 35, end
        // exclusive.
        int length = linkText.toString().length();
        int startIndex = agreement.toString().indexOf(linkText.toString());
        // When the link text is not found, indexOf gives -1 and the plain agreement string is
        // shown without spans.
        if(startIndex == -1) {
            agreementText.setText(R.string.jq);
        }else {
            agreement.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent();
                    intent.setClass(WelcomeActivity.this, UserAgreementActivity.class);
                    intent.putExtra("url", "https://privacy.example/policy");
                    intent.putExtra("title", getString(R.string.ik));
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                }
            }, startIndex, startIndex + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod is what lets the ClickableSpan respond to taps; the TextView
            // itself is then set non-focusable and non-clickable.
            agreementText.setMovementMethod(LinkMovementMethod.getInstance());
            agreement.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.g_)), startIndex, startIndex + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            agreementText.setFocusable(false);
            agreementText.setClickable(false);
            agreementText.setText(agreement);
        }

        welcomeText.setText(getString(R.string.iq) + getString(R.string.ir));
        welcomeSubtitleText.setText(String.format("%s (%s)", getResources().getString(R.string.n_), getResources().getString(R.string.ip)));
        privacySummaryText.setText(String.format("%s (%s)", getResources().getString(R.string.n_), getResources().getString(R.string.ip)));
        termsSummaryText.setText(String.format("%s (%s)", getResources().getString(R.string.n_), getResources().getString(R.string.ip)));

        // Both checks guard getInt, since getExtras returns null for an intent started without
        // extras.
        if(getIntent() != null && getIntent().getExtras() != null) {
            enterTimes = getIntent().getExtras().getInt("enterTimes");
        }
    }

    private void bindListeners() {
        termsRow.setOnClickListener(this);
        privacyRow.setOnClickListener(this);
        agreeButton.setOnClickListener(this);
        termsCheckBox.setOnCheckedChangeListener(this);
        privacyCheckBox.setOnCheckedChangeListener(this);
        promoCheckBox.setOnCheckedChangeListener(this);
        agreementText.setOnClickListener(this);
        promoRow.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.jd:
                // Toggling a box from its row fires onCheckedChanged, which updates the agree
                // button.
                termsCheckBox.toggle();
                break;
            case R.id.ji:
                privacyCheckBox.toggle();
                break;
            case R.id.jm:
                promoCheckBox.toggle();
                break;

            case R.id.jq:
                // Reachable only while the terms and privacy boxes are both checked:
                // onCheckedChanged disables this button otherwise.
                PreferenceHelper.putBoolean(this, "is_agreed_terms", true);
                EventTracker.track("Click_Open_Welcome_Page");
                Intent intent = new Intent().setClass(this, MainActivity.class);
                startActivity(intent);
                // promoOptIn takes the promo box's state at the moment of the tap, after
                // MainActivity has been started but before this screen finishes.
                if(promoCheckBox.isChecked()) {
                    MainApplication.promoOptIn = 1;
                } else {
                    MainApplication.promoOptIn = 0;
                }
                finish();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Recomputed on every change to any of the three boxes, but only the terms and privacy
        // boxes affect the result.
        agreeButton.setEnabled(termsCheckBox.isChecked() && privacyCheckBox.isChecked());
    }

}
