/*
 * Adapts a list to a RecyclerView in one of two modes fixed at construction: type 0 shows
 * contracts, and any other type shows problems. onCreateViewHolder inflates the matching row
 * layout, checks each expected child view and wraps them in a binding held by the holder.
 * onBindViewHolder casts the holder and the item at the position back to the mode's classes and
 * fills the views. For contracts it maps the numeric status to a status object, picks a colour
 * from it, and fills the plan and address fields, using placeholder text when there is no plan.
 */
package app.ui.contrato;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.cytetix.bjnettelecom.R;
import com.cytetix.bjnettelecom.model.Contrato;
import com.cytetix.bjnettelecom.model.Problema;

import app.billing.data.ContratoStatus;
import app.billing.data.StatusAtivo;
import app.billing.data.StatusBloqueado;
import app.billing.data.StatusCancelado;
import app.billing.data.StatusCancelado2;
import app.billing.data.StatusDesconhecido;
import app.billing.data.StatusInstalacao;

import app.ordem.OrdemHostAdapter;

import binding.ContratoBinding;

import common.ItemProblemaBinding;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows either contracts (type 0) or problems (any other type).
 */
public final class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 0 binds Contrato items into a ContratoHolder; any other value binds Problema items into a
     * OrdemHostAdapter. The list contents must match the type, or onBindViewHolder's casts throw
     * ClassCastException.
     */
    public final int type;
    /**
     * Held as given, not copied, so getItemCount reads its current size on each call.
     */
    public final List items;

    public ItemAdapter(List items, int type) {
        this.type = type;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        // Both branches return the same size, so the mode does not change the count.
        switch (type) {
            case 0:
                return items.size();
            default:
                return items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        switch (type) {
            case 0: {
                ContratoHolder contratoHolder = (ContratoHolder) holder;
                Contrato cadastro = (Contrato) items.get(pos);

                ContratoStatus status;
                // Known status codes are 1, 3, 4, 5 and 7; any other code, such as 2, gets
                // StatusDesconhecido.
                switch (cadastro.getStatus()) {
                    case 1:
                        status = new StatusAtivo();
                        break;
                    case 7:
                        status = new StatusBloqueado();
                        break;
                    case 3:
                        status = new StatusCancelado();
                        break;
                    case 5:
                        status = new StatusCancelado2();
                        break;
                    case 4:
                        status = new StatusInstalacao();
                        break;
                    default:
                        status = new StatusDesconhecido();
                        break;
                }

                Context context = contratoHolder.context;

                int colorRes;
                // The tests run in order and the first match wins. The StatusCancelado test
                // excludes StatusCancelado2 explicitly, so code 5 can never take the cancelado
                // colour, and any status matching none of the tests gets inativo.
                if (status instanceof StatusAtivo) {
                    colorRes = R.color.ativo;
                } else if (status instanceof StatusBloqueado) {
                    colorRes = R.color.reduzido;
                } else if (status instanceof StatusInstalacao) {
                    colorRes = R.color.suspenso;
                } else if (!(status instanceof StatusCancelado2) && status instanceof StatusCancelado) {
                    colorRes = R.color.cancelado;
                } else {
                    colorRes = R.color.inativo;
                }
                // The colour resource is resolved against the holder's context into a colour int
                // for setTextColor.
                int color = ContextCompat.getColor(context, colorRes);

                // The status text and its colour come from the same status object, so they always
                // agree.
                ContratoBinding binding = contratoHolder.binding;
                ((TextView) binding.cadastroStatus).setTextColor(color);
                ((TextView) binding.cadastroStatus).setText(status.nome());

                String plano = cadastro.getPlano();

                // A null plan marks a channel package. The plan and status labels get fixed
                // package text, and each null address field shows Não se aplica instead of being
                // left empty.
                if (plano == null) {
                    ((TextView) binding.cadastroPlano).setText("Pacote de Canais Aberto");
                    ((TextView) binding.cadastroStatusInfo).setText("Status do Pacote:");
                    String endereco = cadastro.getEndereco();
                    binding.cadastroEndereco.setText(endereco == null ? "Não se aplica" : endereco);
                    String bairro = cadastro.getBairro();
                    binding.cadastroBairro.setText(bairro == null ? "Não se aplica" : bairro);
                    String cidade = cadastro.getCidade();
                    binding.cadastroCidade.setText(cidade != null ? cidade : "Não se aplica");
                } else {
                    // With a plan, the status label is the plain one and the address fields are set
                    // exactly as returned, null included.
                    binding.cadastroEndereco.setText(cadastro.getEndereco());
                    binding.cadastroBairro.setText(cadastro.getBairro());
                    binding.cadastroCidade.setText(cadastro.getCidade());
                    ((TextView) binding.cadastroPlano).setText(cadastro.getPlano());
                    ((TextView) binding.cadastroStatusInfo).setText("Status:");
                }
                return;
            }
            default: {
                // Every non-zero type takes this branch, so the holder passed in must be a
                // OrdemHostAdapter.
                OrdemHostAdapter problemaHolder = (OrdemHostAdapter) holder;
                Problema problema = (Problema) items.get(pos);
                // Only the title and description change per item; textView17 in the binding is not
                // touched here.
                problemaHolder.host.problemaTitulo.setText(problema.getTitulo());
                problemaHolder.host.problemaDescricao.setText(problema.getDescricao());
                return;
            }
        }
    }

    /**
     * viewType is ignored and the layout is chosen only by the adapter's type, so every row in one
     * adapter has the same layout.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (type) {
            case 0: {
                // attachToRoot is false, so the row is sized against the parent's layout params
                // but left for RecyclerView to attach.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cadastro, parent, false);
                // missingId always holds the id of the view about to be looked up, so when a
                // lookup returns null the exception names that view. For example, with
                // cadastroCidade absent, the message names cadastroCidade and the later views are
                // never looked up.
                int missingId = R.id.cadastroBairro;
                TextView cadastroBairro = view.findViewById(R.id.cadastroBairro);
                if (cadastroBairro != null) {
                    missingId = R.id.cadastroCidade;
                    TextView cadastroCidade = view.findViewById(R.id.cadastroCidade);
                    if (cadastroCidade != null) {
                        missingId = R.id.cadastroCidadeInfo;
                        TextView cadastroCidadeInfo = view.findViewById(R.id.cadastroCidadeInfo);
                        if (cadastroCidadeInfo != null) {
                            missingId = R.id.cadastroEndereco;
                            TextView cadastroEndereco = view.findViewById(R.id.cadastroEndereco);
                            if (cadastroEndereco != null) {
                                missingId = R.id.cadastroPlano;
                                TextView cadastroPlano = view.findViewById(R.id.cadastroPlano);
                                if (cadastroPlano != null) {
                                    missingId = R.id.cadastroStatus;
                                    TextView cadastroStatus = view.findViewById(R.id.cadastroStatus);
                                    if (cadastroStatus != null) {
                                        missingId = R.id.cadastroStatusInfo;
                                        TextView cadastroStatusInfo = view.findViewById(R.id.cadastroStatusInfo);
                                        if (cadastroStatusInfo != null) {
                                            missingId = R.id.textView11;
                                            TextView textView11 = view.findViewById(R.id.textView11);
                                            if (textView11 != null) {
                                                missingId = R.id.textView15;
                                                TextView textView15 = view.findViewById(R.id.textView15);
                                                if (textView15 != null) {
                                                    // The row's root view must be a ConstraintLayout, or
                                                    // this cast throws ClassCastException.
                                                    ConstraintLayout layout = (ConstraintLayout) view;
                                                    // The binding receives the root and then all nine
                                                    // child views found above, in lookup order.
                                                    ContratoBinding binding = new ContratoBinding(layout, cadastroBairro,
                                                            cadastroCidade, cadastroCidadeInfo, cadastroEndereco,
                                                            cadastroPlano, cadastroStatus, cadastroStatusInfo,
                                                            textView11, textView15);
                                                    // The parent's context is kept so onBindViewHolder
                                                    // can look up status colours.
                                                    Context context = parent.getContext();
                                                    return new ContratoHolder(context, binding);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when some lookup returned null; getResourceName turns the recorded
                // id into its full resource name for the message.
                String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
                throw new NullPointerException(message);
            }
            default: {
                // A problem row follows the same pattern: each child is looked up in turn, with
                // missingId naming the first absent one.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_problema, parent, false);
                int missingId = R.id.problemaDescricao;
                TextView problemaDescricao = view.findViewById(R.id.problemaDescricao);
                if (problemaDescricao != null) {
                    missingId = R.id.problemaTitulo;
                    TextView problemaTitulo = view.findViewById(R.id.problemaTitulo);
                    if (problemaTitulo != null) {
                        missingId = R.id.textView17;
                        TextView textView17 = view.findViewById(R.id.textView17);
                        if (textView17 != null) {
                            ConstraintLayout layout = (ConstraintLayout) view;
                            ItemProblemaBinding binding = new ItemProblemaBinding(layout, problemaDescricao,
                                    problemaTitulo, textView17, 8);
                            // This is the holder that onBindViewHolder later casts to
                            // OrdemHostAdapter, reading the title and description views through
                            // its host field.
                            return new OrdemHostAdapter(binding);
                        }
                    }
                }
                String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
                throw new NullPointerException(message);
            }
        }
    }
}
