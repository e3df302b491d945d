/*
 * Shows a layout resource as a styled dialog with an optional title and icon and a cancelable flag
 * fixed at construction. The constructors only store these values, and show() builds a separate
 * inner AlertDialog through a Builder using R.style.MyAlertDialogStyle. getView() and
 * getAlertDialog() return null until show() has run, and fechaAlertDialog() closes the inner
 * dialog.
 */
package br.com.draledor.Padroes;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import br.com.draledor.R;

public class AlertDialogPadrao extends AlertDialog {

    private final int layout;
    private String titulo;
    private int icon;
    private final Boolean cancel;
    private View view;
    private AlertDialog alertDialog;

    public AlertDialogPadrao(Context context, int layout, Boolean cancel) {
        super(context, layout);
        this.layout = layout;
        this.cancel = cancel;
    }

    public AlertDialogPadrao(Context context, int layout, String titulo, int icon, Boolean cancel) {
        super(context, layout);
        this.layout = layout;
        this.titulo = titulo;
        this.icon = icon;
        this.cancel = cancel;
    }

    public void show(){
        AlertDialog.Builder alert = new AlertDialog.Builder(getContext(),R.style.MyAlertDialogStyle);
        // The layout is inflated again on every show(), so getView() returns the view of the
        // latest dialog.
        view = getLayoutInflater().inflate(layout,null);
        if (titulo != null){
            alert.setTitle(titulo);
        }
        // An icon of 0 means no icon, which is what the three-argument constructor leaves, along
        // with a null title.
        if (icon != 0){
            alert.setIcon(icon);
        }
        alert.setCancelable(cancel);
        alert.setView(view);
        alertDialog = alert.create();
        if (!alertDialog.isShowing()){
            alertDialog.show();
        }
    }

    public View getView() {
        return view;
    }

    public AlertDialog getAlertDialog() {
        return alertDialog;
    }

    /**
     * Does nothing before show() has been called or when the inner dialog is already hidden.
     */
    public void fechaAlertDialog(){
        if (alertDialog != null){
            if (alertDialog.isShowing()){
                alertDialog.dismiss();
            }
        }
    }
}
