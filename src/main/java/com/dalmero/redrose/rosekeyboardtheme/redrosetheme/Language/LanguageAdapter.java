/*
 * Binds each LanguageItem to a row showing its flag, its name and a radio button, which is checked
 * when the item's code equals selectedCode. The owning activity sets selectedCode and calls
 * notifyDataSetChanged to move the check. A radio tap goes through LanguageItemClickListener to
 * the listener, which feeds the new code back here, so the adapter itself never changes the
 * selection.
 */
package com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Language;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import language.LanguageItem;

import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.R;

import java.util.List;

public final class LanguageAdapter extends RecyclerView.Adapter {

    public final List<LanguageItem> languages;
    public final OnLanguageSelectedListener listener;
    /**
     * Starts null and must be set before rows are bound, since binding calls equals on it.
     */
    public String selectedCode;

    @Override
    public final int getItemCount() {
        return languages.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder view, @SuppressLint("RecyclerView") int i) {
        LanguageViewHolder languageViewHolder = (LanguageViewHolder) view;
        // With selectedCode "en", only the English(US) row gets true; the Chinese(Traditional) row
        // needs exactly "TW".
        boolean equals = selectedCode.equals(languages.get(i).code);
        RadioButton radioButton = languageViewHolder.radioButton;
        radioButton.setChecked(equals);
        // A fresh listener is made on each bind with the position being bound, so a recycled
        // holder reports the row it now shows.
        radioButton.setOnClickListener(new LanguageItemClickListener(this, i));
        String name = languages.get(i).name;
        TextView textView = languageViewHolder.languageName;
        textView.setText(name);
        int res = languages.get(i).flag;
        ImageView imageView = languageViewHolder.flagImage;
        imageView.setImageResource(res);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.language_sample_item, recyclerView, false);
        return new LanguageViewHolder(inflate);
    }

    public interface OnLanguageSelectedListener {
        void onLanguageSelected(int flag, String name, String code);
    }

    public LanguageAdapter(Context context, List<LanguageItem> list, OnLanguageSelectedListener mainActivity) {
        this.languages = list;
        this.listener = mainActivity;
        context.getSharedPreferences("Languages", 0);
    }

    public final class LanguageViewHolder extends RecyclerView.ViewHolder {

        public final ImageView flagImage;
        public final RadioButton radioButton;
        public final TextView languageName;

        public LanguageViewHolder(View view) {
            super(view);
            this.languageName = (TextView) view.findViewById(R.id.countryName);
            this.flagImage = (ImageView) view.findViewById(R.id.countryFlag);
            CardView cardView = (CardView) view.findViewById(R.id.card);
            this.radioButton = (RadioButton) view.findViewById(R.id.languageradio);
        }
    }
}
