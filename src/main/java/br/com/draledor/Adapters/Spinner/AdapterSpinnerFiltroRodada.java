/*
 * Feeds a Spinner from a list of Round objects, showing each round's name both in the closed
 * spinner and in the open list, each through its own row layout. Count, items and rows all read
 * the list passed to the constructor by position, and the same list goes to ArrayAdapter.
 */
package br.com.draledor.Adapters.Spinner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.com.draledor.Model.Round;
import br.com.draledor.R;

import java.util.List;

public class AdapterSpinnerFiltroRodada extends ArrayAdapter<Round> {
    private Context context;
    private List<Round> values;
    private LayoutInflater mInflater;

    public AdapterSpinnerFiltroRodada(Context context, List<Round> values, int textViewResourceId) {
        super(context, textViewResourceId, values);
        this.context = context;
        this.values = values;
        mInflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return values.size();
    }

    public Round getItem(int position) {
        return values.get(position);
    }

    /**
     * The closed spinner uses the first-choice row layout and fills tvDescricaoBolao with the
     * round name; a new view is inflated on each call.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        LayoutInflater inflater = LayoutInflater.from(context);

        // Infla o layout para obtermos uma referência que será usada mais tarde
        View view = inflater.inflate(R.layout.item_spinner_selecione_bolao_primeiro, parent, false);
        TextView txvValor = view.findViewById(R.id.tvDescricaoBolao);
        txvValor.setText(values.get(position).getName());

        return view;
    }

    /**
     * Only the layout differs from getView; the text is the same round name.
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent){
        // Cria o inflater
        LayoutInflater inflater = LayoutInflater.from(context);

        // Infla o layout para obtermos uma referência que será usada mais tarde
        View view = inflater.inflate(R.layout.item_spinner_selecione_bolao, parent, false);

        // Usa a referência para definir o valor
        TextView txvValor = view.findViewById(R.id.tvDescricaoBolao);
        txvValor.setText(values.get(position).getName());

        return view;
    }

    /**
     * Returns the position itself as the id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
