/*
 * Models a staff member stored in the staff table via ORMLite, with contact details and flags.
 * Password, gender, access level, IP restriction status, locations, default location and default
 * visit lengths carry no DatabaseField annotation, so they live only in memory. The name helpers
 * build display text from the first and last name fields rather than the stored name column, and
 * the search methods match filter text against those names and the email. Equality needs the same
 * id and photo URL, while hashing uses the id alone. A static single-slot holder lets one Staff be
 * handed over through putStaff and then takeStaff.
 */
package com.galrelor.mbbizsdk.models.soap;

import android.text.Html;

import com.google.common.base.Strings;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.galrelor.express.feature.iprestriction.IpRestrictionStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

@DatabaseTable(tableName = "staff")
public class Staff extends DataModel
{
	private static final String TAG = "Staff";

	private static final long serialVersionUID = 1L;

	public Staff()
	{
	}

	public Staff(String id)
	{
		this();
		this.id = id;
	}

	public Staff(String firstName, String lastName, String id)
	{
		this();
		this.firstName = firstName;
		this.lastName = lastName;
		this.id = id;
	}

	/**
	 * Builds an in-memory owner record with empty names and a fixed id; this method does not save
	 * it.
	 */
	public static Staff getDefaultOwner()
	{
		final Staff owner = new Staff();
		owner.setFirstName("");
		owner.setLastName("");
		owner.setId("-8331");
		owner.setOwner(true);
		return owner;
	}

	/**
	 * One slot shared by the whole process: each putStaff replaces whatever is held, and takeStaff
	 * returns it once and clears it, so a second take without a new put yields null.
	 */
	private static Staff bundledStaff;

	public static void putStaff(Staff staff)
	{
		bundledStaff = staff;
	}

	public static Staff takeStaff()
	{
		final Staff staff = bundledStaff;
		bundledStaff = null;
		return staff;
	}

	@DatabaseField(canBeNull = true)
	public String address;
	@DatabaseField
	public boolean alwaysAllowDoubleBooking;

	@DatabaseField(canBeNull = true)
	public String bio;

	@DatabaseField(canBeNull = true)
	public String city;

	@DatabaseField(canBeNull = true)
	public String country;
	@DatabaseField
	public boolean earnsTips;

	@DatabaseField(canBeNull = true)
	public String email;
	@DatabaseField(canBeNull = true)
	public String firstName;

	@DatabaseField(canBeNull = true)
	public String homePhone;

	@DatabaseField(id = true)
	public String id;

	@DatabaseField
	public boolean isTeacher;

	@DatabaseField(canBeNull = true)
	public String lastName;

	@DatabaseField(canBeNull = true)
	public String mobilePhone;

	/**
	 * Persisted, but getName never reads it; getName builds its result from firstName and lastName
	 * instead.
	 */
	@DatabaseField
	public String name;

	/**
	 * Has no DatabaseField annotation, so it is never written to the staff table; toString also
	 * leaves it out.
	 */
	public String password;
	@DatabaseField
	public boolean isOwner = false;
	@DatabaseField(canBeNull = true)
	public String photoURL;
	@DatabaseField(canBeNull = true)
	public String postalCode;
	@DatabaseField(canBeNull = true)
	public String state;
	@DatabaseField(canBeNull = true)
	public String username;
	@DatabaseField(canBeNull = true)
	public String workPhone;
	private int gender;
	@DatabaseField
	private int sortOrder = 0;

	@DatabaseField
	public boolean hasAvailability;
	@DatabaseField(canBeNull = true)
	private String selectedLocationId = null;

	/**
	 * Starts at AccessLevel.INVALID until setAccessLevel is called; like the fields after it, it
	 * is not persisted.
	 */
	private int accessLevel = AccessLevel.INVALID;

	private IpRestrictionStatus ipRestrictionStatus = IpRestrictionStatus.VERIFICATION_REQUIRED;

	private List<Location> locations = new ArrayList<>();

	private Location defaultLocation;

	/**
	 * Maps a visit type id to a default length; addDefaultLength overwrites any existing entry for
	 * the same type.
	 */
	private HashMap<Integer, Integer> visitDefaultLengths = new HashMap<>();

	public void addDefaultLength(Integer visitTypeID, Integer length)
	{
		visitDefaultLengths.put(visitTypeID, length);
	}

	public boolean earnsTips()
	{
		return earnsTips;
	}

	/**
	 * Requires the exact same class, then the id test of superficiallyEquals, then equal photo
	 * URLs, where two null URLs count as equal. Two distinct objects with null ids are never
	 * equal, though an object is always equal to itself.
	 */
	@Override
	public boolean equals(Object o)
	{
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		Staff staff = (Staff) o;
		return superficiallyEquals(o) && Objects.equals(getPhotoURL(), staff.getPhotoURL());
	}

	public int getAccessLevel()
	{
		return accessLevel;
	}

	public String getAddress()
	{
		return address;
	}

	public String getBio()
	{
		return bio;
	}

	public String getCity()
	{
		return city;
	}

	public String getCountry()
	{
		return country;
	}

	public Location getDefaultLocation()
	{
		return defaultLocation;
	}

	public String getEmail()
	{
		return email;
	}

	public String getFirstName()
	{
		return firstName;
	}

	public int getGender()
	{
		return gender;
	}

	public String getHomePhone()
	{
		return homePhone;
	}

	public String getId()
	{
		return id;
	}

	public String getInitials()
	{
		// Html.fromHtml only checks that a name still has visible text once rendered, such as a
		// name made only of markup; the initial itself is the first raw character. Example: Ann
		// and Lee give AL, and a null or empty first name with Lee gives just L.
		String initials = "";

		if (hasFirstName() && Html.fromHtml(this.firstName).length() != 0)
		{
			initials += firstName.charAt(0);
		}

		if (hasLastName() && Html.fromHtml(this.lastName).length() != 0)
		{
			initials += lastName.charAt(0);
		}

		return initials;
	}

	public IpRestrictionStatus getIpRestrictionStatus()
	{
		return ipRestrictionStatus;
	}

	public String getLastName()
	{
		return lastName;
	}

	public List<Location> getLocations()
	{
		return locations;
	}

	public String getMobilePhone()
	{
		return mobilePhone;
	}

	public String getName()
	{
		// Example: Ann and Lee give Ann Lee; any first name with the last name Owner gives Owner;
		// a null first name with Lee gives Lee; both null give an empty string. The trim removes
		// the gap left when one name is empty but not null.
		String name = "";
		if (getFirstName() != null && this.getLastName() != null)
		{
			if (getLastName().equals("Owner"))
			{
				name = getLastName();
			}
			else
			{
				name = (getFirstName() + " " + this.getLastName());
			}
		}
		else
		{
			if (getFirstName() != null)
			{
				name = getFirstName();
			}
			else if (this.getLastName() != null)
			{
				name = this.getLastName();
			}
		}
		return name.trim();
	}

	public String getPassword()
	{
		return password;
	}

	public String getPhotoURL()
	{
		return photoURL;
	}

	public String getPostalCode()
	{
		return postalCode;
	}

	public String getSelectedLocationId()
	{
		return selectedLocationId;
	}

	public int getSortOrder()
	{
		return sortOrder;
	}

	public String getState()
	{
		return state;
	}

	public String getUsername()
	{
		return username;
	}

	public HashMap<Integer, Integer> getVisitDefaultLengths()
	{
		return visitDefaultLengths;
	}

	public String getWorkPhone()
	{
		return workPhone;
	}

	public boolean hasAvailability()
	{
		return hasAvailability;
	}

	public boolean hasFirstName()
	{
		return !Strings.isNullOrEmpty(this.firstName);
	}

	public boolean hasLastName()
	{
		return !Strings.isNullOrEmpty(this.lastName);
	}

	public boolean hasName()
	{
		return !Strings.isNullOrEmpty(this.getName());
	}

	public boolean hasPhotoURL()
	{
		return !Strings.isNullOrEmpty(this.getPhotoURL());
	}

	@Override
	public int hashCode()
	{
		// Uses the id only, which agrees with equals because equal staff always share the same
		// non-null id.
		return Objects.hash(getId());
	}

	public boolean isAlwaysAllowDoubleBooking()
	{
		return alwaysAllowDoubleBooking;
	}

	public boolean isOwner()
	{
		return isOwner;
	}

	public boolean isTeacher()
	{
		return isTeacher;
	}

	@Override
	public boolean matchesCoreSearchFilter(String filter)
	{
		// The filter must not be null; it is trimmed and lowercased, and a null name field shows
		// up as the text null in the combined name. The email is searched as stored, without
		// lowercasing, so only its lowercase parts can match. With two or more words, only the
		// first two are used and they are tried against first and last name in both orders, so lee
		// ann matches Ann Lee; that branch needs both names to be non-null.
		String matchString = (firstName + " " + lastName).toLowerCase();
		String filterString = filter.trim().toLowerCase();

		if (matchString.contains(filterString))
		{
			return true;
		}

		if (email != null && email.contains(filterString))
		{
			return true;
		}

		if (filterString.split(" ").length > 1)
		{
			String filterFirstName = filterString.split(" ")[0];
			String filterLastName = filterString.split(" ")[1];

			if (firstName.toLowerCase().contains(filterFirstName) && lastName.toLowerCase().contains(filterLastName))
			{
				return true;
			}

			if (lastName.toLowerCase().contains(filterFirstName) && firstName.toLowerCase().contains(filterLastName))
			{
				return true;
			}
		}

		return false;
	}

	@Override
	public boolean matchesSearchFilter(String filter)
	{
		// A null or empty filter matches everyone. Otherwise the lowercased filter, which is not
		// trimmed, must appear inside the combined first and last name, so ann matches Ann Lee but
		// lee with a trailing space does not.
		if (Strings.isNullOrEmpty(filter))
		{
			return true;
		}

		String matchString = (this.firstName + " " + this.lastName).toLowerCase();
		return matchString.contains(filter.toLowerCase());
	}

	public void setAccessLevel(int accessLevel)
	{
		this.accessLevel = accessLevel;
	}

	public void setAddress(String address)
	{
		this.address = address;
	}

	public void setAlwaysAllowDoubleBooking(boolean alwaysAllowDoubleBooking)
	{
		this.alwaysAllowDoubleBooking = alwaysAllowDoubleBooking;
	}

	public void setBio(String bio)
	{
		this.bio = bio;
	}

	public void setCity(String city)
	{
		this.city = city;
	}

	public void setCountry(String country)
	{
		this.country = country;
	}

	public void setDefaultLocation(Location defaultLocation)
	{
		this.defaultLocation = defaultLocation;
	}

	public void setEarnsTips(boolean earnsTips)
	{
		this.earnsTips = earnsTips;
	}

	public void setEmail(String email)
	{
		this.email = email;
	}

	public void setFirstName(String firstName)
	{
		this.firstName = firstName;
	}

	public void setGender(int gender)
	{
		this.gender = gender;
	}

	public void setHasAvailability(boolean hasAvailability)
	{
		this.hasAvailability = hasAvailability;
	}

	public void setHomePhone(String homePhone)
	{
		this.homePhone = homePhone;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public void setIpRestrictionStatus(IpRestrictionStatus ipRestrictionStatus)
	{
		this.ipRestrictionStatus = ipRestrictionStatus;
	}

	public void setIsTeacher(boolean isTeacher)
	{
		this.isTeacher = isTeacher;
	}

	public void setLastName(String lastName)
	{
		this.lastName = lastName;
	}

	public void setLocations(List<Location> locations)
	{
		this.locations = locations;
	}

	public void setMobilePhone(String mobilePhone)
	{
		this.mobilePhone = mobilePhone;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setOwner(boolean owner)
	{
		isOwner = owner;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}

	public void setPhotoURL(String photoURL)
	{
		this.photoURL = photoURL;
	}

	public void setPostalCode(String postalCode)
	{
		this.postalCode = postalCode;
	}

	public void setSelectedLocationId(String selectedLocationId)
	{
		this.selectedLocationId = selectedLocationId;
	}

	public void setSortOrder(int sortOrder)
	{
		this.sortOrder = sortOrder;
	}

	public void setState(String state)
	{
		this.state = state;
	}

	public void setUsername(String username)
	{
		this.username = username;
	}

	public void setWorkPhone(String workPhone)
	{
		this.workPhone = workPhone;
	}

	/**
	 * Compares ids only and accepts any Staff subclass; a null id on either side gives false.
	 */
	public boolean superficiallyEquals(Object o)
	{
		if (o == null) return false;
		if (o instanceof Staff)
		{
			Staff other = (Staff) o;
			if (other.getId() != null && getId() != null)
			{
				return getId().equals(other.getId());
			}
		}
		return false;
	}

	@Override
	public String toString()
	{
		// Reports the size of the location list rather than its contents, and omits password,
		// email, username, address and bio.
		StringBuilder sb = new StringBuilder();
		sb.append(getClass().getSimpleName())
				.append("[")
				.append("id=").append(id)
				.append(",lastName=").append(lastName)
				.append(",firstName=").append(firstName)
				.append(",city=").append(city)
				.append(",state=").append(state)
				.append(",country=").append(country)
				.append(",homePhone=").append(homePhone)
				.append(",mobilePhone=").append(mobilePhone)
				.append(",workPhone=").append(workPhone)
				.append(",photoURL=").append(photoURL)
				.append(",earnsTips=").append(earnsTips)
				.append(locations == null ? ",locations object is null" : ",locations.size()=" + locations.size())
				.append("]");

		return sb.toString();
	}
}
