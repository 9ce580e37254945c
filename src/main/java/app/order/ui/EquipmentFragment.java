/*
 * Shows the equipment and connection details of one order, an Ordem read from the fragment
 * arguments. onCreate stores that order and registers a back handler that swallows back presses.
 * onCreateView inflates and checks the layout, fills it from the order and wires the copy and
 * verify buttons. onViewCreated then subscribes a StateObserver to the view model's state for the
 * life of the view. Each step reads what an earlier one set, so they rely on the framework calling
 * onCreate, onCreateView and onViewCreated in that order, and the view model is built lazily, on
 * first access, from factories prepared in the constructor.
 */
package app.order.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.billing.ViewModelFactory;
import app.billing.ViewModelStoreFactory;
import app.data.remote.MultiClickListener;
import com.cytetix.bjnettelecom.R;
import com.cytetix.bjnettelecom.model.Ordem;
import app.common.Companion;
import databinding.EquipmentBinding;
import observer.StateObserver;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * Every field is public and is filled in by lifecycle callbacks rather than by the constructor, so
 * each is usable only after the callback that sets it has run.
 */
public final class EquipmentFragment extends Fragment {
    /**
     * Read through getValue() and cast to TecnicoViewModel in onViewCreated.
     */
    public final kotlin.Lazy viewModel;
    /**
     * Stays null unless onCreate finds a non-null "ordem" parcelable among the arguments;
     * onCreateView dereferences it directly, so the fragment must be created with that argument.
     */
    public Ordem ordem;
    /**
     * Set in onCreateView only after every required view was found; it holds the root plus the
     * views this fragment writes to, and a fresh instance replaces it each time the view is
     * recreated.
     */
    public EquipmentBinding binding;
    public static final Companion FACTORY = new Companion(null, 17);

    /**
     * Builds the view tree by hand: inflates the layout, looks up each required view in a fixed
     * order, then fills the fields from ordem and wires the click listeners before returning the
     * root. Any lookup that returns null skips everything after it and falls through to the throw
     * at the end, so nothing is bound from a partial layout.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Inflated without a parent and not attached; the fragment framework adds the returned
        // root to its container itself.
        final View inflate = inflater.inflate(R.layout.equipamento_fragment, null, false);
        // i2 always holds the ID of the view about to be looked up, so when a lookup fails it
        // names that view. Example: if ordemCto is absent, the chain stops with i2 equal to
        // R.id.ordemCto and the exception message names that ID.
        int i2 = R.id.cardAcessoRemoto;
        CardView cardAcessoRemoto = inflate.findViewById(R.id.cardAcessoRemoto);
        if (cardAcessoRemoto != null) {
            i2 = R.id.cardConexao;
            // cardConexao is only required to exist and is not passed to the binding; the same
            // holds for every Info view and the numbered textView labels.
            CardView cardConexao = inflate.findViewById(R.id.cardConexao);
            if (cardConexao != null) {
                i2 = R.id.cardEquipamento;
                CardView cardEquipamento = inflate.findViewById(R.id.cardEquipamento);
                if (cardEquipamento != null) {
                    i2 = R.id.nenhumEquipamento;
                    TextView nenhumEquipamento = inflate.findViewById(R.id.nenhumEquipamento);
                    if (nenhumEquipamento != null) {
                        i2 = R.id.ordemAcessoRemoto;
                        TextView ordemAcessoRemoto = inflate.findViewById(R.id.ordemAcessoRemoto);
                        if (ordemAcessoRemoto != null) {
                            i2 = R.id.ordemCto;
                            TextView ordemCto = inflate.findViewById(R.id.ordemCto);
                            if (ordemCto != null) {
                                i2 = R.id.ordemCtoInfo;
                                TextView ordemCtoInfo = inflate.findViewById(R.id.ordemCtoInfo);
                                if (ordemCtoInfo != null) {
                                    i2 = R.id.ordemLogin;
                                    TextView ordemLogin = inflate.findViewById(R.id.ordemLogin);
                                    if (ordemLogin != null) {
                                        i2 = R.id.ordemLoginCopiar;
                                        ImageView ordemLoginCopiar = inflate.findViewById(R.id.ordemLoginCopiar);
                                        if (ordemLoginCopiar != null) {
                                            i2 = R.id.ordemPorta;
                                            TextView ordemPorta = inflate.findViewById(R.id.ordemPorta);
                                            if (ordemPorta != null) {
                                                i2 = R.id.ordemPortaInfo;
                                                TextView ordemPortaInfo = inflate.findViewById(R.id.ordemPortaInfo);
                                                if (ordemPortaInfo != null) {
                                                    i2 = R.id.ordemSenha;
                                                    TextView ordemSenha = inflate.findViewById(R.id.ordemSenha);
                                                    if (ordemSenha != null) {
                                                        i2 = R.id.ordemSenhaCopiar;
                                                        ImageView ordemSenhaCopiar = inflate.findViewById(R.id.ordemSenhaCopiar);
                                                        if (ordemSenhaCopiar != null) {
                                                            i2 = R.id.ordemSerial;
                                                            TextView ordemSerial = inflate.findViewById(R.id.ordemSerial);
                                                            if (ordemSerial != null) {
                                                                i2 = R.id.ordemSerialInfo;
                                                                TextView ordemSerialInfo = inflate.findViewById(R.id.ordemSerialInfo);
                                                                if (ordemSerialInfo != null) {
                                                                    i2 = R.id.ordemSinal;
                                                                    TextView ordemSinal = inflate.findViewById(R.id.ordemSinal);
                                                                    if (ordemSinal != null) {
                                                                        i2 = R.id.ordemSinalInfo;
                                                                        TextView ordemSinalInfo = inflate.findViewById(R.id.ordemSinalInfo);
                                                                        if (ordemSinalInfo != null) {
                                                                            i2 = R.id.ordemSlotPon;
                                                                            TextView ordemSlotPon = inflate.findViewById(R.id.ordemSlotPon);
                                                                            if (ordemSlotPon != null) {
                                                                                i2 = R.id.ordemSlotPonInfo;
                                                                                TextView ordemSlotPonInfo = inflate.findViewById(R.id.ordemSlotPonInfo);
                                                                                if (ordemSlotPonInfo != null) {
                                                                                    i2 = R.id.ordemStatus;
                                                                                    TextView ordemStatus = inflate.findViewById(R.id.ordemStatus);
                                                                                    if (ordemStatus != null) {
                                                                                        i2 = R.id.ordemTemplate;
                                                                                        TextView ordemTemplate = inflate.findViewById(R.id.ordemTemplate);
                                                                                        if (ordemTemplate != null) {
                                                                                            i2 = R.id.ordemTemplateInfo;
                                                                                            TextView ordemTemplateInfo = inflate.findViewById(R.id.ordemTemplateInfo);
                                                                                            if (ordemTemplateInfo != null) {
                                                                                                i2 = R.id.ordemVerificarAcessoRemoto;
                                                                                                Button ordemVerificarAcessoRemoto = inflate.findViewById(R.id.ordemVerificarAcessoRemoto);
                                                                                                if (ordemVerificarAcessoRemoto != null) {
                                                                                                    i2 = R.id.textView16;
                                                                                                    TextView textView16 = inflate.findViewById(R.id.textView16);
                                                                                                    if (textView16 != null) {
                                                                                                        i2 = R.id.textView19;
                                                                                                        TextView textView19 = inflate.findViewById(R.id.textView19);
                                                                                                        if (textView19 != null) {
                                                                                                            i2 = R.id.textView21;
                                                                                                            TextView textView21 = inflate.findViewById(R.id.textView21);
                                                                                                            if (textView21 != null) {
                                                                                                                i2 = R.id.textView35;
                                                                                                                TextView textView35 = inflate.findViewById(R.id.textView35);
                                                                                                                if (textView35 != null) {
                                                                                                                    i2 = R.id.textView37;
                                                                                                                    TextView textView37 = inflate.findViewById(R.id.textView37);
                                                                                                                    if (textView37 != null) {
                                                                                                                        i2 = R.id.textView39;
                                                                                                                        TextView textView39 = inflate.findViewById(R.id.textView39);
                                                                                                                        if (textView39 != null) {
                                                                                                                            // The root is cast to NestedScrollView, so the
                                                                                                                            // layout's top element must be one; several
                                                                                                                            // parameters share a type, so the argument order
                                                                                                                            // here has to match the EquipmentBinding
                                                                                                                            // constructor.
                                                                                                                            this.binding = new EquipmentBinding((NestedScrollView) inflate, cardAcessoRemoto, cardEquipamento, nenhumEquipamento, ordemAcessoRemoto, ordemCto, ordemLogin, ordemLoginCopiar, ordemPorta, ordemSenha, ordemSenhaCopiar, ordemSerial, ordemSinal, ordemSlotPon, ordemStatus, ordemTemplate, ordemVerificarAcessoRemoto);
                                                                                                                            // These two colours drive every status display
                                                                                                                            // below: R.color.ativo for a good reading and
                                                                                                                            // R.color.suspenso for a signal under the threshold
                                                                                                                            // or an offline line.
                                                                                                                            int checkedColor = ContextCompat.getColor(requireContext(), R.color.ativo);
                                                                                                                            int suspendedColor = ContextCompat.getColor(requireContext(), R.color.suspenso);
                                                                                                                            EquipmentBinding binding = this.binding;
                                                                                                                            TextView textView = binding.ordemSerial;
                                                                                                                            // The serial is written before the null test below;
                                                                                                                            // when it is null the view shows empty text, though
                                                                                                                            // its card is then hidden anyway.
                                                                                                                            Ordem ordem = this.ordem;
                                                                                                                            textView.setText(ordem.getSerial());
                                                                                                                            Ordem ordem2 = this.ordem;
                                                                                                                            // The serial decides whether equipment is shown.
                                                                                                                            // With one, the template, slot/PON, CTO, port and
                                                                                                                            // signal are filled; without one, the equipment and
                                                                                                                            // remote-access parts are hidden in favour of the
                                                                                                                            // no-equipment message.
                                                                                                                            if (ordem2.getSerial() != null) {
                                                                                                                                Ordem ordem3 = this.ordem;
                                                                                                                                // Typed as Object so one variable can hold either
                                                                                                                                // the template or the fallback string resource; both
                                                                                                                                // branches point textView at ordemTemplate, and only
                                                                                                                                // the missing-template branch swaps the text.
                                                                                                                                Object form = ordem3.getTemplate();
                                                                                                                                if (ordem3.getTemplate() == null) {
                                                                                                                                    textView = binding.ordemTemplate;
                                                                                                                                    form = getString(R.string.tecnico_ordem_template_nenhum);
                                                                                                                                } else {
                                                                                                                                    textView = binding.ordemTemplate;
                                                                                                                                }
                                                                                                                                textView.setText((CharSequence) form);
                                                                                                                                // Joins slot and PON with " / "; for example slot 1
                                                                                                                                // and PON 3 give "1 / 3".
                                                                                                                                StringBuilder b = new StringBuilder();
                                                                                                                                b.append(ordem3.getSlot());
                                                                                                                                b.append(" / ");
                                                                                                                                b.append(ordem3.getPon());
                                                                                                                                binding.ordemSlotPon.setText(b.toString());
                                                                                                                                binding.ordemCto.setText(ordem3.getCto());
                                                                                                                                // String.valueOf turns the port into text, so a
                                                                                                                                // numeric port is not taken by setText(int) as a
                                                                                                                                // string resource ID.
                                                                                                                                binding.ordemPorta.setText(String.valueOf(ordem3.getPorta()));
                                                                                                                                // Parsing comes first, so the text and the colour
                                                                                                                                // are set here only for a value that reads as a
                                                                                                                                // number; Double.parseDouble throws for a null or
                                                                                                                                // non-numeric rx, and control jumps to the catch
                                                                                                                                // block.
                                                                                                                                try {
                                                                                                                                    // A signal below -22 is shown in the suspended colour.
                                                                                                                                    final int signalColor = (Double.parseDouble(ordem3.getRx()) < -22.0) ? suspendedColor : checkedColor;
                                                                                                                                    // Reached only after a successful parse. Example: rx
                                                                                                                                    // "-23.5" is below the threshold and shows in the
                                                                                                                                    // suspended colour, while "-22" and "-18.4" show in
                                                                                                                                    // the active one.
                                                                                                                                    binding.ordemSinal.setText(ordem3.getRx());
                                                                                                                                    binding.ordemSinal.setTextColor(signalColor);
                                                                                                                                } catch (final Exception ex) {
                                                                                                                                    // On a parse failure the colour is left as the
                                                                                                                                    // layout set it; a null rx is shown as "N/A" and any
                                                                                                                                    // other unparsable text is shown as received.
                                                                                                                                    final String rx = ordem3.getRx();
                                                                                                                                    binding.ordemSinal.setText(rx == null ? "N/A" : rx);
                                                                                                                                }
                                                                                                                            } else {
                                                                                                                                // No serial: both cards and the remote-access text
                                                                                                                                // are hidden and the no-equipment message is shown
                                                                                                                                // instead; that hidden remote-access text is what
                                                                                                                                // stops the automatic click further down.
                                                                                                                                final EquipmentBinding binding2 = this.binding;
                                                                                                                                View cardEquipamento2 = binding2.cardEquipamento;
                                                                                                                                cardEquipamento2.setVisibility(View.GONE);
                                                                                                                                View cardAcessoRemoto2 = binding2.cardAcessoRemoto;
                                                                                                                                cardAcessoRemoto2.setVisibility(View.GONE);
                                                                                                                                binding2.ordemAcessoRemoto.setVisibility(View.GONE);
                                                                                                                                View nenhumEquipamento2 = binding2.nenhumEquipamento;
                                                                                                                                nenhumEquipamento2.setVisibility(View.VISIBLE);
                                                                                                                            }
                                                                                                                            // Login, password and online status are written in
                                                                                                                            // both branches of the serial test.
                                                                                                                            textView = binding.ordemLogin;
                                                                                                                            final Ordem ordem4 = this.ordem;
                                                                                                                            textView.setText(ordem4.getLogin());
                                                                                                                            textView = binding.ordemSenha;
                                                                                                                            final Ordem ordem5 = this.ordem;
                                                                                                                            textView.setText(ordem5.getSenha());
                                                                                                                            final Ordem ordem6 = this.ordem;
                                                                                                                            // Online shows in the active colour and Offline in
                                                                                                                            // the suspended colour, the same pair used for the
                                                                                                                            // signal.
                                                                                                                            if (ordem6.getOnline()) {
                                                                                                                                textView = binding.ordemStatus;
                                                                                                                                textView.setText("Online");
                                                                                                                                binding.ordemStatus.setTextColor(checkedColor);
                                                                                                                            } else {
                                                                                                                                textView = binding.ordemStatus;
                                                                                                                                textView.setText("Offline");
                                                                                                                                binding.ordemStatus.setTextColor(suspendedColor);
                                                                                                                            }
                                                                                                                            // Both copy icons use one listener class, built with
                                                                                                                            // this fragment and 0 for the login icon, 1 for the
                                                                                                                            // password icon.
                                                                                                                            binding.ordemLoginCopiar.setOnClickListener(new CopyClickListener(this, 0));
                                                                                                                            binding.ordemSenhaCopiar.setOnClickListener(new CopyClickListener(this, 1));
                                                                                                                            // Unlike the copy listeners, this one is also handed
                                                                                                                            // the binding.
                                                                                                                            binding.ordemVerificarAcessoRemoto.setOnClickListener(new MultiClickListener(this, binding, 2));
                                                                                                                            // Hidden above with its card when there is no
                                                                                                                            // serial.
                                                                                                                            if (binding.ordemAcessoRemoto.getVisibility() == View.VISIBLE) {
                                                                                                                                // performClick runs the listener set just above, so
                                                                                                                                // the verify button's action starts as soon as the
                                                                                                                                // view is built; it must stay after
                                                                                                                                // setOnClickListener, since a click with no listener
                                                                                                                                // does nothing.
                                                                                                                                binding.ordemVerificarAcessoRemoto.performClick();
                                                                                                                            }
                                                                                                                            final EquipmentBinding binding3 = this.binding;
                                                                                                                            // The root view is returned for the fragment
                                                                                                                            // framework to attach, while the binding stays on
                                                                                                                            // the field for later access.
                                                                                                                            return binding3.root;
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the ID left in i2 into
        // its resource name so the message points at the missing view.
        final String missingId = inflate.getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Subscribes to the view model's state for as long as this view lives; the lazy view model is
     * first built here if nothing read it earlier.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        final MutableLiveData<Object> state = ((TecnicoViewModel) this.viewModel.getValue()).state;

        // The view lifecycle owner is tied to the current view, so observing with it drops the
        // observer at onDestroyView and avoids stacking observers when the view is recreated.
        final LifecycleOwner viewLifecycleOwner = getView() == null ? null : getViewLifecycleOwner();

        if (viewLifecycleOwner != null) {
            state.observe(viewLifecycleOwner, new StateObserver(this));
            return;
        }
        // Raised when no view exists, so the observer is never attached to a lifecycle other than
        // the view's.
        throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
    }

    /**
     * Runs before onCreateView, so the order read here is in place when the view is built.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // If there are no arguments or no non-null "ordem" entry, ordem keeps its prior value,
        // which is null on a new instance.
        final Bundle arguments = getArguments();
        if (arguments != null) {
            final Ordem parcelable = (Ordem) arguments.getParcelable("ordem");
            if (parcelable != null) {
                this.ordem = parcelable;
            }
        }
        final BackPressedCallback backPressedCallback = new BackPressedCallback(0);
        // Registered with this fragment as lifecycle owner, so the callback swallows back presses
        // only while the fragment is at least started and is removed when the fragment is
        // destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }

    /**
     * Builds only the lazy holder; the view model factory runs on the first getValue, which
     * onViewCreated performs.
     */
    public EquipmentFragment() {
        final ViewModelStoreFactory viewModelStoreFactory = new ViewModelStoreFactory(this, 5);
        final ViewModelFactory factory = new ViewModelFactory(this, viewModelStoreFactory, 5);
        // LazyThreadSafetyMode.NONE does no locking, which holds as long as getValue is called
        // from the main thread, where the lifecycle callbacks run.
        this.viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, factory);
    }
}
