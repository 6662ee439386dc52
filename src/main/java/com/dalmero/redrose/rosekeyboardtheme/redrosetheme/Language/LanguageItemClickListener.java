/*
 * Reports a tapped row to the adapter's listener. It looks up the flag, name and code in the
 * adapter's list at the position stored when the row was bound, so the callback gets values from
 * the list rather than from the row's views.
 */
package com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Language;

import android.view.View;

import language.LanguageItem;

import java.util.List;

public final class LanguageItemClickListener implements View.OnClickListener {

    public final LanguageAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        LanguageAdapter languageAdapter = this.adapter;
        LanguageAdapter.OnLanguageSelectedListener onLanguageSelectedListener = languageAdapter.listener;
        List<LanguageItem> lstLanguages = languageAdapter.languages;
        int position = this.position;
        onLanguageSelectedListener.onLanguageSelected(lstLanguages.get(position).flag, languageAdapter.languages.get(position).name, languageAdapter.languages.get(position).code);
    }

    public LanguageItemClickListener(LanguageAdapter languageAdapter, int position) {
        this.adapter = languageAdapter;
        this.position = position;
    }
}
