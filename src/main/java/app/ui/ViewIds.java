/*
 * Constants that each copy the R.id view id of the same name. A lookup through either one finds
 * the same view.
 */
package app.ui;

import com.brinovan.beneficiobolsafamilia2019.R;

/**
 * View ids that the adapters and the calendar screen look up, each equal to its R.id.
 */
public final class ViewIds {
    /**
     * The ten calendar button ids have names ending in the digits 0 to 9. CalendarTest finds them
     * by building the name "buttonCalendario" plus the index, so the suffix pattern must hold.
     */
    public static final int buttonCalendario0 = R.id.buttonCalendario0;
    public static final int buttonCalendario1 = R.id.buttonCalendario1;
    public static final int buttonCalendario2 = R.id.buttonCalendario2;
    public static final int buttonCalendario3 = R.id.buttonCalendario3;
    public static final int buttonCalendario4 = R.id.buttonCalendario4;
    public static final int buttonCalendario5 = R.id.buttonCalendario5;
    public static final int buttonCalendario6 = R.id.buttonCalendario6;
    public static final int buttonCalendario7 = R.id.buttonCalendario7;
    public static final int buttonCalendario8 = R.id.buttonCalendario8;
    public static final int buttonCalendario9 = R.id.buttonCalendario9;
    /**
     * An ExtrasTest precondition is that row 4 of its search result shows this button GONE, while
     * tapping it on row 2 opens ExtrasActivity.
     */
    public static final int imageButtonInfo = R.id.imageButtonInfo;
    public static final int imageView = R.id.imageView;
    public static final int recyclerViewListCalendarioPagamentos = R.id.recyclerViewListCalendarioPagamentos;
    public static final int textView = R.id.textView;
    /**
     * textViewCanal, textViewValor, textViewDescricao, textViewDataPagamento and textViewSituacao
     * are the five fields that ExtrasTest reads from an extras row.
     */
    public static final int textViewCanal = R.id.textViewCanal;
    public static final int textViewDataPagamento = R.id.textViewDataPagamento;
    public static final int textViewDate = R.id.textViewDate;
    public static final int textViewDescricao = R.id.textViewDescricao;
    public static final int textViewEndereco = R.id.textViewEndereco;
    public static final int textViewMes = R.id.textViewMes;
    public static final int textViewShort = R.id.textViewShort;
    public static final int textViewSituacao = R.id.textViewSituacao;
    public static final int textViewValor = R.id.textViewValor;
}
