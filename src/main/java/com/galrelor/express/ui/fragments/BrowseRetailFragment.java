/*
 * Builds the list of retail browse categories from a BrowseConfig passed as JSON in the fragment
 * arguments, and opens the matching screen when a category is tapped. newInstance serializes the
 * config. onCreate reads it back, filters the service types and builds one BrowseRetailViewModel
 * for each type it shows. All items share a single click listener that switches on the integer
 * type. onCreateView only attaches the adapter built in onCreate, so it relies on onCreate having
 * run first. Each tap is also logged with a readable category title.
 */
package com.galrelor.express.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galrelor.android.api.sales.model.pos.ITemplatedItem;
import com.galrelor.android.api.sales.model.pos.ODataFilters;
import com.galrelor.android.api.sales.model.pos.ODataOrderBy;
import com.galrelor.android.api.sales.model.pos.browse.BrowseConfig;
import com.galrelor.android.api.sales.model.pos.odata.FilterGrouping;
import com.galrelor.android.util.SafeGson;
import com.galrelor.express.arch.BehaviorLogger;
import com.galrelor.express.arch.mappers.TipStaffMapper;
import com.galrelor.express.databinding.FragmentBrowseRetailBinding;
import com.galrelor.express.ui.activities.CatalogFeedListActivity;
import com.galrelor.express.ui.activities.ProductListActivity;
import com.galrelor.express.ui.activities.ServiceCategoryActivity;
import com.galrelor.express.ui.adapters.BrowseRetailAdapter;
import com.galrelor.express.ui.dialogs.AddCartTipsDialog;
import com.galrelor.express.ui.mappers.BrowseConfigMapper;
import com.galrelor.express.ui.viewmodels.BrowseRetailViewModel;
import com.galrelor.express.ui.viewmodels.ShoppingCartVM;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BrowseRetailFragment extends BaseRetailFragment {
    BrowseRetailAdapter adapter;
    private BrowseConfig browseConfig;
    /**
     * Bundle key under which newInstance stores the JSON form of the config and onCreate reads it
     * back; both must use this same constant.
     */
    public static final String ARG_BROWSE_CONFIG = "ARG_BROWSE_CONFIG";

    /**
     * The config travels as a JSON string rather than as a Parcelable, so BrowseConfig must
     * round-trip through SafeGson.toJson and fromJson.
     */
    public static BrowseRetailFragment newInstance(@NotNull BrowseConfig browseConfig) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_BROWSE_CONFIG, SafeGson.toJson(browseConfig));
        BrowseRetailFragment fragment = new BrowseRetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fragment built with the plain constructor instead of newInstance has no arguments and
        // fails here at once, rather than later on a null config.
        if (getArguments() == null) {
            throw new IllegalStateException("BrowseConfig is required in " + this.getClass().getName());
        }

        browseConfig = SafeGson.fromJson(getArguments().getString(ARG_BROWSE_CONFIG), BrowseConfig.class);

        List<BrowseRetailViewModel> list = new ArrayList<>();

        // Types 0 and 1 open dedicated activities, types 2 to 5 open the catalog feed with an
        // OData filter, type 6 shows the tips dialog and type 7 only logs. Every activity is
        // started with request code 1, so a result cannot be told apart by its code.
        BrowseRetailViewModel.OnBrowseItemClickListener onBrowseItemClickListener = type -> {
            ODataFilters oDataFilters = new ODataFilters();
		    // Used only for the behaviour log; any type outside 0 to 7 is logged as "Other".
		    String title = "Other";
            switch (type) {
                case 0:
			        title = "Products";
                    getActivity()
                            .startActivityForResult(ProductListActivity.newIntent(getActivity(), getClient(), browseConfig), 1);
				    break;
                case 1:
				    title = "Services";
                    getActivity()
                            .startActivityForResult(ServiceCategoryActivity.newIntent(getActivity(), getClient()), 1);
				    break;
                case 2:
	                title = "Autopays / Contracts";
                    // Autopays and Packages differ only in HasContract, true here and false in
                    // case 3. Both AND together Price >= 0 and ItemType equal to Package.
                    oDataFilters.setFilterGrouping(
                            new FilterGrouping(ODataFilters.Operator.AND)
                                    .add("Price", ODataFilters.FilterType.GE, 0)
                                    .add("ItemType", ODataFilters.FilterType.EQ, "Package")
                                    .add("HasContract", ODataFilters.FilterType.EQ, true)
                    );
                    getActivity()
                            .startActivityForResult(CatalogFeedListActivity.newIntent(getActivity(), oDataFilters, getClient(), false,
                                    BrowseConfigMapper.getTitle(browseConfig, getContext(), type)), 1);
				    break;
                case 3:
	                title = "Packages";
	                oDataFilters.setFilterGrouping(
                            new FilterGrouping(ODataFilters.Operator.AND)
                                    .add("Price", ODataFilters.FilterType.GE, 0)
                                    .add("ItemType", ODataFilters.FilterType.EQ, "Package")
                                    .add("HasContract", ODataFilters.FilterType.EQ, false)
                    );
                    getActivity()
                            .startActivityForResult(CatalogFeedListActivity.newIntent(getActivity(), oDataFilters, getClient(), false,
                                    BrowseConfigMapper.getTitle(browseConfig, getContext(), type)), 1);
				    break;
                case 4:
	                title = "Gift Cards";
                    // Gift cards filter on item type and price only, with no contract condition.
                    oDataFilters.setFilterGrouping(
                            new FilterGrouping(ODataFilters.Operator.AND)
                                    .add("Price", ODataFilters.FilterType.GE, 0)
                                    .add("ItemType", ODataFilters.FilterType.EQ, "GiftCard")
                    );
                    getActivity()
                            .startActivityForResult(CatalogFeedListActivity.newIntent(getActivity(),
                                    oDataFilters, getClient(), false,
                                    BrowseConfigMapper.getTitle(browseConfig, getContext(), type)), 1);
				    break;
                case 5:
	                title = "Account Payments";
                    oDataFilters.setFilterGrouping(
                            new FilterGrouping(ODataFilters.Operator.AND)
                                    .add("Price", ODataFilters.FilterType.GE, 0)
                                    .add("ItemType", ODataFilters.FilterType.EQ, "AccountCredit")
                    );
                    // Only Account Payments passes a sort order, by Name, which is why it uses the
                    // newIntent overload that takes an ODataOrderBy.
                    ODataOrderBy orderBy = new ODataOrderBy().appendValue("Name");
                    getActivity()
                            .startActivityForResult(CatalogFeedListActivity.newIntent(getActivity(), oDataFilters, orderBy, getClient(), false,
                                    BrowseConfigMapper.getTitle(browseConfig, getContext(), type)), 1);
				    break;
                case 6:
	                title = "Tips";
	                // The tips dialog is added to this fragment's manager under its class name as
	                // tag, instead of starting an activity, so no result comes back through
	                // request code 1.
	                getFragmentManager()
                            .beginTransaction()
			                .add(AddCartTipsDialog.newInstance(), AddCartTipsDialog.class.getName())
                            .commit();
				    break;
			    case 7:
				    title = "Pays for another client";
				    break;
		    }

			// Runs once per tap, after the navigation for that case has been started, using the
			// title chosen by the switch.
			BehaviorLogger.logInteraction("Retail", "Selected Browse Category", "Type", title);
        };

        // build up the list of available checkout category types
        for (final int serviceType : BrowseConfigMapper.ServiceType.values) {
           if (BrowseConfigMapper.shouldDisplayServiceType(browseConfig, serviceType)) {

                 // Tips Category - must have tips enabled in site settings & @ least one tip in the list of tip skeleton options, else hide option in the list of categories
                 if (serviceType == 6) {
                     if (!SDKMBOConfigProvider.getInstance().getSite().getSiteSettings().isTipsEnabled()) {
                        continue;
                    }

                    // The tip skeleton is read from a static on ShoppingCartVM. If it has not been
                    // set, or maps to no staff options, the Tips row is left out.
                    ITemplatedItem tipSkeleton = ShoppingCartVM.tipSkeleton;
                    if (tipSkeleton == null || TipStaffMapper.map(tipSkeleton.getOptions()).isEmpty()) {
                        continue;
                    }
                 }

				 // Type 7 is always skipped, so its branch in the click listener cannot be reached
				 // from this list.
				 if (serviceType == 7) {
					 continue;
				 }

				 // only enable relevant buttons if the user isnt anonymous or a guest
				 boolean enabled = !(getClient() == null || getClient().isWalkInClient()) || serviceType == 0 || serviceType == 4;

				 list.add(new BrowseRetailViewModel(serviceType,
						 enabled,
						 BrowseConfigMapper.getDrawable(getContext(), serviceType),
						 BrowseConfigMapper.getTitle(browseConfig, getContext(), serviceType)));
			 }
		 }

		 // Because of the null guard, the first adapter is kept if onCreate runs again on the same
		 // instance, and the list just built is then discarded.
		 if (adapter == null) {
			 adapter = new BrowseRetailAdapter(list, onBrowseItemClickListener);
		 }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
	    FragmentBrowseRetailBinding binding = FragmentBrowseRetailBinding.inflate(inflater, container, false);

	    // The binding is inflated fresh on every call, so its adapter starts out null and the
	    // shared adapter is attached each time the view is recreated.
	    if (binding.recyclerView.getAdapter() == null || binding.recyclerView.getAdapter() != adapter) {
		    binding.recyclerView.setAdapter(adapter);
	    }

        return binding.getRoot();
    }
}
