/*
 * Lists rounds in a ListView, labelling each row "Rodada" followed by either the round's name or
 * its number. getCount returns zero for a null list; getItem and getView index the list directly.
 */
package br.com.draledor.Adapters.ListView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.draledor.Model.Round;
import br.com.draledor.R;

import java.util.ArrayList;

public class AdaptersRounds extends BaseAdapter {
    private ArrayList<Round> itens;
    private LayoutInflater mInflater;

    public AdaptersRounds(Context context, ArrayList<Round> itens) {
        this.itens = itens;
        // There is no fallback to MainActivity's context here, so the caller must pass a real
        // context.
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return itens != null ? itens.size() : 0;
    }

    @Override
    public Round getItem(int position) {
        return itens.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Round item = itens.get(position);
        convertView = mInflater.inflate(R.layout.item_rodada, null);
        TextView tv = ((TextView) convertView.findViewById(R.id.nome));
        // An empty name falls back to the number. Name "" with round 5 gives "Rodada\n 5", and
        // name "Final" gives "Rodada\nFinal". The name must not be null, since equals is called on
        // it.
        if (item.getName().equals(""))
            tv.setText("Rodada\n " + item.getRound());
        else
            tv.setText("Rodada\n" + item.getName());
        return convertView;
    }
}
