/*
 * Feeds a Spinner from a list of Bolao objects: the closed spinner shows only the selected item's
 * name through one layout, while each row of the open list uses a second layout that joins id,
 * name and owner's name. Positions index straight into the list given to the constructor, which is
 * also handed to ArrayAdapter.
 */
package br.com.draledor.Adapters.Spinner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.com.draledor.Model.Bolao;
import br.com.draledor.R;

import java.util.List;

public class AdapterSpinnerBolao extends ArrayAdapter<Bolao> {
    private Context context;
    private List<Bolao> values;
    private LayoutInflater mInflater;

    public AdapterSpinnerBolao(Context context, List<Bolao> values, int textViewResourceId) {
        super(context, textViewResourceId, values);
        this.context = context;
        this.values = values;
        mInflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return values.size();
    }

    public Bolao getItem(int position) {
        return values.get(position);
    }

    /**
     * Inflates a fresh row on every call and fills tvDescricaoBolao with just the item's name.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        LayoutInflater inflater = LayoutInflater.from(context);

        // Infla o layout para obtermos uma referência que será usada mais tarde
        View view = inflater.inflate(R.layout.item_spinner_selecione_bolao_primeiro, parent, false);
        TextView txvValor = view.findViewById(R.id.tvDescricaoBolao);
        txvValor.setText(values.get(position).getNome());

        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent){
        // Cria o inflater
        LayoutInflater inflater = LayoutInflater.from(context);

        // Infla o layout para obtermos uma referência que será usada mais tarde
        View view = inflater.inflate(R.layout.item_spinner_selecione_bolao, parent, false);

        // Usa a referência para definir o valor
        TextView txvValor = view.findViewById(R.id.tvDescricaoBolao);
        // For id 3, name X and owner Y the row reads "3 - X de Y"; getUsuario must not be null
        // here.
        txvValor.setText(values.get(position).getId()+" - "+values.get(position).getNome()+ " de "+ values.get(position).getUsuario().getNome());

        return view;
    }

    /**
     * Ids equal positions, so an item's id changes when the list is reordered.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
