package dk.dorviren.entities;

/**
 * Abstract profile view of a user. Getter names keep their snake_case form, so subclasses must
 * implement exactly these names.
 */
public abstract class BaseUser {
    public abstract String getAddress();

    public abstract String getCity();

    public abstract String getCountry_code();

    public abstract String getCounty();

    public abstract String getEmail();

    public abstract String getFirst_name();

    public abstract Center getHome_center();

    public abstract String getId();

    public abstract String getLast_name();

    public abstract String getPhone_number_home();

    public abstract String getPhone_number_home_formatted();

    public abstract String getPhone_number_mobile();

    public abstract String getPhone_number_mobile_formatted();

    public abstract String getZip_code();

    public abstract boolean is_staff();
}
