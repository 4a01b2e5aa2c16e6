/*
 * Turns a Search into the JSON body for a saved favorite search. Centers, activities, instructors
 * and colors become lists of their ids, while activity group ids and days are copied as they are.
 * The time interval is wrapped in SearchTime. A null or empty source list leaves its field null,
 * and Gson leaves null fields out of the output by default, so unset criteria are not sent.
 */
package dk.dorviren.entities.subscription.post;

import com.google.gson.annotations.SerializedName;

import dk.dorviren.entities.Activity;
import dk.dorviren.entities.Center;
import dk.dorviren.entities.Color;
import dk.dorviren.entities.Search;
import dk.dorviren.entities.SimplePerson;
import dk.dorviren.entities.config.TimeStamp;

import java.util.ArrayList;
import java.util.List;

public final class FavoriteSearch {
	@SerializedName("center_ids")
	private List<Integer> centerIds;
	@SerializedName("activity_group_ids")
	private List<Integer> activityGroupIds;
	@SerializedName("activity_ids")
	private List<Integer> activityIds;
	@SerializedName("days")
	private List<Integer> days;
	@SerializedName("time_interval")
	private SearchTime searchTime;
	@SerializedName("instructor_name")
	private String instructorName;
	/**
	 * This field has no SerializedName, so Gson uses the field name instructor_keys as the JSON
	 * key.
	 */
	private List<String> instructor_keys;
	@SerializedName("color_ids")
	private List<Integer> colorIDs;
	@SerializedName("country_code")
	private String countryCode;

	public FavoriteSearch(Search search) {
		if (!(search.getCenters() == null || search.getCenters().isEmpty())) {
			centerIds = new ArrayList<>();
			for (Center center : search.getCenters()) {
				centerIds.add(center.getId());
			}
		}

		if (!(search.getActivityGroupIds() == null || search.getActivityGroupIds().isEmpty())) {
			// Stores the Search's own list, not a copy, so later changes to that list show up here
			// too.
			activityGroupIds = search.getActivityGroupIds();
		}
		if (!(search.getActivities() == null || search.getActivities().isEmpty())) {
			activityIds = new ArrayList<>();
			for (Activity activity : search.getActivities()) {
				activityIds.add(activity.getId());
			}
		}
		if (!(search.getDays() == null || search.getDays().isEmpty())) {
			days = search.getDays();
		}
		if (search.getTimeStamp() != null) {
			searchTime = new SearchTime(search.getTimeStamp());
		}
		// The instructor name must not be null, or this throws. An empty name leaves the field
		// null, so it is not sent.
		if (search.getInstructorName().length() != 0) {
			instructorName = search.getInstructorName();
		}
		if (!(search.getInstructors() == null || search.getInstructors().isEmpty())) {
			List<String> keys = new ArrayList<>();
			for (SimplePerson person : search.getInstructors()) {
				keys.add(person.getId());
			}
			instructor_keys = keys;
		}
		if (!(search.getColors() == null || search.getColors().isEmpty())) {
			List<Integer> colors = new ArrayList<>();
			for (Color color : search.getColors()) {
				colors.add(color.getId());
			}
			colorIDs = colors;
		}

		// Country code is copied in every case, even when it is null.
		countryCode = search.getCountryCode();
	}

	@SuppressWarnings("unused")
	private final class SearchTime {
		@SerializedName("to")
		private final String to;
		@SerializedName("from")
		private final String from;

		public SearchTime(TimeStamp timeStamp) {
			this.to = timeStamp.getTo();
			this.from = timeStamp.getFrom();
		}
	}
}
