/*
 * Connects a RegisterOrRetrieveFragment to its inflated layout. The constructor looks up each
 * required view by id, stores it on the fragment's fields, and attaches debounced click listeners
 * that forward taps to the fragment's handler methods. References to the clicked views are kept
 * here so that unbind can detach those listeners later. unbind is meant to run once; afterwards
 * the fragment's view fields are null and a second call throws.
 */
package com.prinodor.changke.ui.account.opt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinodor.xingle.R;

public class RegisterOrRetrieveFragment_ViewBinding<T extends RegisterOrRetrieveFragment> implements Unbinder {
	/**
	 * Fragment being bound; unbind sets it to null, and that null is how a repeated unbind is
	 * detected.
	 */
	protected T target;
	/**
	 * These five views carry click listeners and are kept only so unbind can clear those
	 * listeners; for the agreement view this is the only reference held anywhere.
	 */
	private View verificationBtnView;
	private View nextBtnView;
	private View accountClearView;
	private View moreNumberView;
	private View accountAgreementView;

	@UiThread
	public RegisterOrRetrieveFragment_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// Butterknife's findRequiredView throws an exception naming the field when the id is not
		// in the layout, so every view looked up here must exist in the inflated layout.
		target.agreement_root = Utils.findRequiredView(source, R.id.account_agreement_root, "field 'agreement_root'");
		target.phone_num_et = Utils.findRequiredViewAsType(source, R.id.phone_num_et, "field 'phone_num_et'", EditText.class);
		target.verification_code_et = Utils.findRequiredViewAsType(source, R.id.verification_code_et, "field 'verification_code_et'", EditText.class);
		// One lookup serves both the typed field and the click listener, so the field and the
		// click target are always the same View object.
		view = Utils.findRequiredView(source, R.id.verification_btn, "field 'verification_btn' and method 'onVerificationClick'");
		target.verification_btn = Utils.castView(view, R.id.verification_btn, "field 'verification_btn'", Button.class);
		verificationBtnView = view;
		// The debouncing listener collapses rapid repeat taps, so a quick double tap reaches
		// onVerificationClick only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onVerificationClick(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.next_btn, "field 'next_btn' and method 'onNextClick'");
		target.next_btn = Utils.castView(view, R.id.next_btn, "field 'next_btn'", Button.class);
		nextBtnView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onNextClick(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.account_clear_iv, "field 'account_clear_iv' and method 'onAccountClearClick'");
		target.account_clear_iv = Utils.castView(view, R.id.account_clear_iv, "field 'account_clear_iv'", ImageView.class);
		accountClearView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onAccountClearClick();
			}
		});
		target.country_code_tv = Utils.findRequiredViewAsType(source, R.id.country_code_tv, "field 'country_code_tv'", TextView.class);
		// Tapping the more-numbers icon calls the fragment's show() with no view argument.
		view = Utils.findRequiredView(source, R.id.iv_more_number, "field 'iv_more_number' and method 'show'");
		target.iv_more_number = Utils.castView(view, R.id.iv_more_number, "field 'iv_more_number'", ImageView.class);
		moreNumberView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.show();
			}
		});
		// The agreement link is bound only for its click; the fragment has no field for it.
		view = Utils.findRequiredView(source, R.id.account_agreement, "method 'onAgreementClick'");
		accountAgreementView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onAgreementClick(clickedView);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A null target means unbind already ran, so a second call is treated as an error.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Clearing the fragment's fields releases the view hierarchy, so the fragment does not
		// keep views after they are destroyed.
		target.agreement_root = null;
		target.phone_num_et = null;
		target.verification_code_et = null;
		target.verification_btn = null;
		target.next_btn = null;
		target.account_clear_iv = null;
		target.country_code_tv = null;
		target.iv_more_number = null;

		// Listeners are removed before the references are dropped, because each anonymous listener
		// captures the fragment and would otherwise keep it reachable from the views.
		verificationBtnView.setOnClickListener(null);
		verificationBtnView = null;
		nextBtnView.setOnClickListener(null);
		nextBtnView = null;
		accountClearView.setOnClickListener(null);
		accountClearView = null;
		moreNumberView.setOnClickListener(null);
		moreNumberView = null;
		accountAgreementView.setOnClickListener(null);
		accountAgreementView = null;

		this.target = null;
	}
}
