/*
 * Builds the rows of a center picker from LocationTracker's centers and, in search mode, lets the
 * user add or remove centers in the shared Search from SearchManager. initView must run first,
 * because it sets the lateinit context and binding and fetches the Search. setData then filters,
 * sorts and flattens the centers into header, row and spacer items and creates the adapter. The
 * adapter calls back into isCenterFavorite, setCenterFavorite and onCenterClicked, while getTitle
 * and onRetry act as a select-all toggle. The methods that refresh rows depend on setData having
 * already built the adapter.
 */
package dk.brarono.dorviren.activityselect

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.search.adapters.CenterListAdapter
import app.search.adapters.items.ListItem
import com.dorviren.freshfitness.R
import dk.dorviren.entities.Center
import dk.dorviren.entities.Search
import dk.brarono.dorviren.databinding.GenericListBinding
import dk.brarono.dorviren.location.LocationTracker
import dk.brarono.dorviren.location.SortOrder
import dk.brarono.dorviren.sort.CenterNameComparator
import dk.brarono.dorviren.sort.GroupNameComparator
import dk.brarono.dorviren.theme.DividerItemDecoration
import dk.brarono.dorviren.theme.NullChecks
import dk.brarono.dorviren.theme.ScheduleFormatter
import dk.brarono.dorviren.theme.SessionManager
import dk.brarono.dorviren.n.search.SearchManager
import java.util.Collections
import java.util.Locale
import timber.log.Timber

class CenterSelectionList(
        private val listener: CenterSelectListener,
        private val searchMode: Boolean
) : CenterFavoritesListener, ScreenContract {

	// Fields
	private val items = ArrayList<ListItem>()
	/**
	 * Set by extractPreferredCenters to the ids of the user's preferred centers that were not
	 * found, then replaced in setData by the ids of the favorites section.
	 */
	private var selectedIds: MutableSet<Int>? = null
	private lateinit var context: Context
	private var query: String? = null
	private lateinit var binding: GenericListBinding
	/**
	 * Stays null outside search mode. In search mode it is the shared Search, and its centers list
	 * is edited in place when selections change.
	 */
	private var search: Search? = null
	/**
	 * Decides which grouping setData uses for the main section: a single header, one header per
	 * initial, or one header per area.
	 */
	private var sortOrder = SortOrder.NAME
	private lateinit var adapter: CenterListAdapter
	private var itemDecoration: DividerItemDecoration? = null

	/**
	 * Needs search to be non-null. Compares by id against every tracked center, so an empty center
	 * list counts as all selected.
	 */
	private val isAllSelected: Boolean
		get() {
			val centers = LocationTracker.getInstance().centers!!
			for (center in centers) {
				if (!containsCenter(center)) {
					return false
				}
			}
			return true
		}

	/**
	 * Returns the element of the list whose id equals the user's home center id. It returns null
	 * when there is no user, the user has no home center, or no center in the list matches.
	 */
	private fun findHomeCenter(list: List<Center>): Center? {
		Timber.d("findHomeCenter")
		var cent: Center? = null
		if (SessionManager.hasUser()) {
			val homecenter = SessionManager.user!!.homecenter
			if (homecenter != null) {
				for (center in list) {
					if (center.id == homecenter.id) {
						cent = center
						break
					}
				}
			}
		}
		return cent
	}

	/**
	 * Keeps the list's order of first appearance, then sorts by sortOrder. An id is removed from
	 * selectedIds once matched, so a duplicate id in the list is added only once. For example,
	 * preferred ids {3,7} and list ids [1,3,3] give one center with id 3, and selectedIds ends as
	 * {7}.
	 */
	private fun extractPreferredCenters(list: List<Center>): MutableList<Center> {

		if (!SessionManager.hasUser()) {
			return ArrayList()
		}

		selectedIds = HashSet()
		selectedIds!!.addAll(SessionManager.user!!.preferredCenterIds!!)

		val preferredCenters = ArrayList<Center>()
		for (center in list) {
			if (selectedIds!!.contains(center.id)) {
				selectedIds!!.remove(center.id)
				preferredCenters.add(center)
			}
		}

		applySorting(preferredCenters, sortOrder)

		return preferredCenters
	}

	/**
	 * Returns the position of the first center in search.centers with the same id, or -1 if none
	 * matches. Equality is by id, not by object.
	 */
	private fun indexOfCenter(center: Center): Int {
		var i = 0
		for ((id) in search!!.centers) {
			if (center.id == id) {
				return i
			}
			i++
		}
		return -1
	}

	private fun containsCenter(center: Center): Boolean {
		for ((id) in search!!.centers) {
			if (id == center.id) {
				return true
			}
		}
		return false
	}

	/**
	 * A true argument appends each tracked center that is missing from the Search. A false
	 * argument removes, for each tracked center, the first entry with its id. The favorite lookups
	 * here also overwrite selectedIds.
	 */
	private fun selectAll(select: Boolean) {
		Timber.d("selectAllButtonClicked()   select: $select")
		val centers = LocationTracker.getInstance().centers!!
		val homeCenter = findHomeCenter(centers)
		val preferredCenters = extractPreferredCenters(centers)
		if (homeCenter != null) {
			preferredCenters.add(homeCenter)
		}
		for (center in centers) {
			if (select) {
				if (!containsCenter(center)) {
					search!!.centers.add(center)
				}
			} else {
				val index = indexOfCenter(center)
				Timber.d("selectAll   index = $index")
				if (index > -1) {
					search!!.centers.removeAt(index)
				}
			}
		}
	}

	private fun applySorting(list: List<Center>, sort: SortOrder) {
		LocationTracker.getInstance().sortCenters(list, sort)
	}

	override fun onCenterClicked(center: Center?) {
		listener.onCenterSelected(center)
	}

	/**
	 * Works as a toggle whose label comes from getTitle: all selected leads to deselect all,
	 * anything less leads to select all. Marking hasChanged flags the Search as edited before the
	 * rows are redrawn.
	 */
	override fun onRetry() {
		if (isAllSelected) {
			selectAll(false)
		} else {
			selectAll(true)
		}
		search!!.hasChanged = true
		adapter.notifyDataSetChanged()
	}

	override fun getTitle(): String {
		return if (isAllSelected) {
			context.getString(R.string.header_deselect_all)
		} else {
			context.getString(R.string.header_select_all)
		}
	}

	/**
	 * Outside search mode search is null, so every center reports false. Inside search mode the
	 * center must be non-null.
	 */
	override fun isCenterFavorite(center: Center?): Boolean {
		if (!NullChecks.isNull(search)) {
			if (containsCenter(center!!)) {
				return true
			}
		}
		return false
	}

	/**
	 * In search mode, true appends the center without checking for duplicates, and false removes
	 * the first entry with the center's id. Outside search mode, toggling works like a plain click
	 * and hands the center to the listener.
	 */
	override fun setCenterFavorite(center: Center?, value: Boolean) {
		Timber.d("onCenterClicked()")
		if (searchMode) {
			if (value) {
				search!!.centers.add(center!!)
			} else {
				val index = indexOfCenter(center!!)
				search!!.centers.removeAt(index)
			}
			search!!.hasChanged = true
			adapter.notifyDataSetChanged()
		} else {
			// center is meant to be selected
			listener.onCenterSelected(center)
		}
	}

	// Primary methods

	fun initView(context: Context, genericListBinding: GenericListBinding) {
		// The Search is fetched only here, so search mode needs initView before any selection
		// call.
		if (searchMode) {
			Timber.d("inSearchMode: %s", searchMode)
			search = SearchManager.getInstance().search
		}
		this.binding = genericListBinding
		this.context = context
		binding.empty.setText(R.string.labelTitle_generic_noSearchResults)
	}

	fun getRootView(): View {
		return binding.root
	}

	fun setData() {
		Timber.d("setData()   query = $query")
		var centers: MutableList<Center>? = LocationTracker.getInstance().centers
		// Matching is a case-insensitive substring test on address, name or short name. For
		// example, the query "Park" becomes "park" and matches a center named "Central Park".
		if (!ScheduleFormatter.isEmpty(query)) {
			val filtered = ArrayList<Center>()
			if (centers != null) {
				for (center in centers) {
					if (center.address!!.toLowerCase(Locale.ROOT).contains(query!!.toLowerCase(Locale.ROOT))
							|| center.name!!.toLowerCase(Locale.ROOT).contains(query!!.toLowerCase(Locale.ROOT))
							|| center.shortName!!.toLowerCase(Locale.ROOT).contains(query!!.toLowerCase(Locale.ROOT))) {
						filtered.add(center)
					}
				}
			}
			centers = filtered
		}

		// Only a non-empty result builds items and the adapter. After an empty result, adapter
		// stays uninitialised unless an earlier call built it.
		if (centers!!.size > 0) {
			binding.empty.visibility = View.GONE
			binding.progressBar.visibility = View.GONE
			binding.list.visibility = View.VISIBLE

			applySorting(centers, sortOrder)

			// HashSet of centers selected in Search.
			val selectedCenterIdsSet = HashSet<Int>()
			// Only use selection feature if in searchMode
			if (searchMode) {
				for ((id) in search!!.centers) {
					selectedCenterIdsSet.add(id)
				}
			}

			// The favorites section holds the home center first, then the preferred centers
			// without the home center's id, so the home center is never listed twice there.
			val viewTitle = context.getString(R.string.text_favorites)
			val favorites = ArrayList<Center>()
			val homeCenter = findHomeCenter(centers)
			if (homeCenter != null) {
				favorites.add(homeCenter)
			}
			favorites.addAll(extractPreferredCenters(centers).filter { it.id != homeCenter?.id })

			selectedIds = HashSet()
			for ((id) in favorites) {
				selectedIds!!.add(id)
			}

			// Rebuilt from scratch on each call, so repeated setData calls don't stack rows.
			items.clear()

			// Item view types: 0 = header, 1 = center row, 2 = spacer
			if (favorites.size > 0) {
				Timber.d("Adding header")
				val header = ListItem(0, false, viewTitle)
				items.add(header)

				for (center in favorites) {
					Timber.d("adding fav ViewModel item")
					val item = ListItem(1, true, center.name!!)
					item.setSelectable(searchMode)
					item.setCenter(center)
					if (SessionManager.hasUser()) {
						val homecenter = SessionManager.user!!.homecenter
						// The favorite flag marks only the home center. Preferred centers appear
						// in this section but are not flagged.
						item.setFavorite(center.id == homecenter!!.id)
					}
					items.add(item)
				}
			}

			var currentArea = ""
			if (searchMode && !favorites.isEmpty()) {
				favorites.size
				val spacer = ListItem(2, true, "")
				items.add(spacer)
			}

			// Every center, favorites included, appears again in the main section under the
			// grouping chosen by sortOrder.
			when (sortOrder) {
				SortOrder.DISTANCE -> {
					val header2 = ListItem(0, false, context.getString(R.string.viewTitle_centerList))
					items.add(header2)
					for (center in centers) {
						val item = ListItem(1, true, center.name!!)
						item.setSelectable(searchMode)
						item.setCenter(center)
						if (SessionManager.hasUser()) {
							val homecenter = SessionManager.user!!.homecenter
							item.setFavorite(center.id == homecenter!!.id)
						}
						items.add(item)
					}
				}
				SortOrder.NAME -> {
					// The zero char marks that no initial has been seen yet. Comparison is
					// case-sensitive, so names "Aarhus", "Amager", "bella" give the headers A and
					// b.
					var currentInitial = 0.toChar()
					for (center in centers) {
						val name = center.name
						val newInitial = name!![0]
						if (currentInitial.toInt() == 0 || currentInitial != newInitial) {
							val header3 = ListItem(0, false, newInitial.toString())
							items.add(header3)
							currentInitial = newInitial
						}
						val item = ListItem(1, true, center.name!!)
						item.setSelectable(searchMode)
						item.setCenter(center)
						if (SessionManager.hasUser()) {
							val homecenter = SessionManager.user!!.homecenter
							item.setFavorite(center.id == homecenter!!.id)
						}
						items.add(item)
					}
				}
				SortOrder.AREA -> {
					// Sorts by group name, then by center name, so each area's centers are
					// contiguous. A header is added only when the group name changes ignoring
					// case. For example, groups "North", "north", "South" give the headers North
					// and South.
					Collections.sort(centers, GroupNameComparator().then(CenterNameComparator()))
					for (center in centers) {
						if (!TextUtils.isEmpty(currentArea)) {
							if (!currentArea.equals(center.group!!.name, ignoreCase = true)) {
								currentArea = center.group!!.name!!
								val header2 = ListItem(0, false, currentArea)
								items.add(header2)
							}
						} else {
							currentArea = center.group!!.name!!
							val header2 = ListItem(0, false, currentArea)
							items.add(header2)
						}
						val item = ListItem(1, true, center.name!!)
						item.setSelectable(searchMode)
						item.setCenter(center)
						if (SessionManager.hasUser()) {
							val homecenter = SessionManager.user!!.homecenter
							item.setFavorite(center.id == homecenter!!.id)
						}
						items.add(item)
					}
				}
			}

			// A new adapter and layout manager are made on every call, with this class acting as
			// both callback listeners.
			adapter = CenterListAdapter(context, items, this, this)
			binding.list.layoutManager = LinearLayoutManager(context)
			binding.list.adapter = adapter
			// The previous divider is removed before the new one is added. Without this, each
			// setData call would stack another divider decoration on the list.
			if (itemDecoration != null) {
				binding.list!!.removeItemDecoration(itemDecoration!!)
			}
			val itemDecorator = context.resources.getDrawable(R.drawable.item_divider, null)
			itemDecoration = DividerItemDecoration(itemDecorator)
			binding.list.addItemDecoration(itemDecoration!!)

		} else {
			// The list is hidden while the empty state shows.
			binding.list.visibility = View.GONE
			// The progress bar is hidden in both branches, since loading is over either way.
			binding.progressBar.visibility = View.GONE
			binding.empty.visibility = View.VISIBLE
		}

	}
}
