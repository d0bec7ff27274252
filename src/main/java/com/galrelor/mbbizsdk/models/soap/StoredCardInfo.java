/*
 * Holds a stored payment card for a client, persisted in the stored_cards table under a cache id
 * and linked to its Client. Each setter for a card field also raises a matching dirty flag, and
 * the constructor clears them all, so isDirty reports whether any card field has been set since
 * creation. createStoredCard fills a new card from a payment method and the client. The getters
 * tidy the card number, expiry month and expiry year for display.
 */
package com.galrelor.mbbizsdk.models.soap;

import com.google.common.base.Strings;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.galrelor.mbbizsdk.models.subscriber.ExpressPaymentMethod;

@DatabaseTable(tableName = "stored_cards")
public class StoredCardInfo extends DataModel
{
	@DatabaseField
	private String address;

	/**
	 * Primary key, set only through setCacheId, which does not mark the card dirty.
	 */
	@DatabaseField(columnName = COLUMN_CACHE_ID, id = true)
	private String cacheId;

	@DatabaseField
	private String cardHolder;

	@DatabaseField
	private String cardType;

	@DatabaseField
	private String city;

	@DatabaseField(foreign = true)
	private Client belongsTo;

	@DatabaseField
	private String expirationMonth;
	@DatabaseField
	private String expirationYear;
	/**
	 * May hold a full digit string, since setCardNumber, setLastFour and createStoredCard store
	 * whatever they receive; getLastFour trims it when read.
	 */
	@DatabaseField
	private String lastFour;
	@DatabaseField
	private String postalCode;

	@DatabaseField
	private String state;

	/**
	 * One flag per editable card field; setCacheId and setClient raise none.
	 */
	private boolean addressDirty;
	private boolean cardHolderDirty;
	private boolean cardNumberDirty;
	private boolean cardTypeDirty;
	private boolean cityDirty;
	private boolean expirationMonthDirty;
	private boolean expirationYearDirty;
	private boolean postalCodeDirty;
	private boolean stateDirty;

	public static final String COLUMN_CACHE_ID = "cache_id";

	public StoredCardInfo()
	{
		this.setNotDirty();
	}

	/**
	 * A number exactly four characters long is kept as it is; any other has every non-digit
	 * removed, so 4111-1111-1111-1234 is stored as 4111111111111234 and getLastFour later shows
	 * 1234. Card type is not set, and every other value goes through its setter, so the new card
	 * reports isDirty as true.
	 */
	public static StoredCardInfo createStoredCard(ExpressPaymentMethod paymentMethod, Client client)
	{
		StoredCardInfo storedCard = new StoredCardInfo();

		if (paymentMethod.getCardNumber().length() == CREDIT_CARD_NUMBER_LENGTH_LAST_FOUR)
		{
			storedCard.setCardNumber(paymentMethod.getCardNumber());
		}
		else
		{
			//Sanitize the credit card number
			storedCard.setCardNumber(paymentMethod.getCardNumber().replaceAll("[^0-9]", ""));
		}
		storedCard.setCardHolder(client.getFirstName() + " " + client.getLastName());
		storedCard.setAddress(client.getAddressLine1());
		storedCard.setCity(client.getCity());
		storedCard.setState(client.getState());
		storedCard.setPostalCode(paymentMethod.getBillingZip());
		storedCard.setExpirationMonth(paymentMethod.getCardExpMonth());
		storedCard.setExpirationYear(paymentMethod.getCardExpYear());
		return storedCard;
	}

	private void setNotDirty()
	{
		cardNumberDirty = false;
		cardHolderDirty = false;
		cityDirty = false;
		addressDirty = false;
		stateDirty = false;
		postalCodeDirty = false;
		expirationMonthDirty = false;
		expirationYearDirty = false;
		cardTypeDirty = false;
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof StoredCardInfo))
		{
			return false;
		}

		// Only fields that are non-null on this object are checked, so a null field here accepts
		// any value on the other card. Cache id, owning client, state and the dirty flags are
		// never compared.
		StoredCardInfo compareInfo = (StoredCardInfo) o;

		// Address
		if (this.address != null)
		{
			if (compareInfo.address == null || !compareInfo.address.equals(this.address))
			{
				return false;
			}
		}

		// CardHolder
		if (this.cardHolder != null)
		{
			if (compareInfo.cardHolder == null || !compareInfo.cardHolder.equals(this.cardHolder))
			{
				return false;
			}
		}

		// Card Type
		if (this.cardType != null)
		{
			if (compareInfo.cardType == null || !compareInfo.cardType.equals(this.cardType))
			{
				return false;
			}
		}

		// City
		if (this.city != null)
		{
			if (compareInfo.city == null || !compareInfo.city.equals(this.city))
			{
				return false;
			}
		}

		// Last Four
		if (this.lastFour != null)
		{
			if (compareInfo.lastFour == null || !compareInfo.lastFour.equals(this.lastFour))
			{
				return false;
			}
		}

		// Expiration Month
		if (this.expirationMonth != null)
		{
			if (compareInfo.expirationMonth == null || !compareInfo.expirationMonth.equals(this.expirationMonth))
			{
				return false;
			}
		}

		// Expiration Year
		if (this.expirationYear != null)
		{
			if (compareInfo.expirationYear == null || !compareInfo.expirationYear.equals(this.expirationYear))
			{
				return false;
			}
		}

		// Postal Code
		if (this.postalCode != null)
		{
			if (compareInfo.postalCode == null || !compareInfo.postalCode.equals(this.postalCode))
			{
				return false;
			}
		}

		return true;
	}

	public String getAddress()
	{
		return address;
	}

	public String getCardHolder()
	{
		return cardHolder;
	}

	public String getCardNumber()
	{
		// Returns the stored value as is, which may be the full number, unlike getLastFour.
		return lastFour;
	}

	public String getCardType()
	{
		return cardType;
	}

	public String getCity()
	{
		return city;
	}

	public String getExpirationMonth()
	{
		// A null month or 00 is shown as an empty string.
		if (expirationMonth != null && !expirationMonth.equals("00"))
		{
			return expirationMonth;
		}
		else
		{
			return "";
		}
	}

	public String getExpirationYear()
	{
		// A two-digit year is widened by prefixing 20 and written back into the field, so 27
		// becomes 2027 and stays that way; this write does not raise the dirty flag. A null year
		// or 00 gives an empty string.
		if (expirationYear != null && !expirationYear.equals("00"))
		{
			if (expirationYear.length() == 2)
			{
				expirationYear = "20" + expirationYear;
			}

			return expirationYear;
		}
		else
		{
			return "";
		}
	}

	/**
	 * Retrieve the displayable last four digits of the credit card.
	 */
	public String getLastFour()
	{
		if (!Strings.isNullOrEmpty(lastFour))
		{
			// Example: 4111111111111234 gives 1234; a value of four characters or fewer is
			// returned whole.
			return lastFour.length() <= CREDIT_CARD_NUMBER_LENGTH_LAST_FOUR ? lastFour : lastFour.substring(lastFour.length() - CREDIT_CARD_NUMBER_LENGTH_LAST_FOUR);
		}
		else
		{
			return "";
		}
	}

	public String getPostalCode()
	{
		return postalCode;
	}

	public String getState()
	{
		return state;
	}

	public boolean isAddressDirty()
	{
		return addressDirty;
	}

	public boolean isCardHolderDirty()
	{
		return cardHolderDirty;
	}

	public boolean isCardNumberDirty()
	{
		return cardNumberDirty;
	}

	public boolean isCardTypeDirty()
	{
		return cardTypeDirty;
	}

	public boolean isCityDirty()
	{
		return cityDirty;
	}

	public boolean isDirty()
	{
		// The flags are cleared only by the private setNotDirty, which only the constructor calls,
		// so once true this stays true for the life of the object.
		return cardTypeDirty || expirationMonthDirty || expirationYearDirty || postalCodeDirty || stateDirty || addressDirty
				|| cityDirty || cardHolderDirty || cardNumberDirty;
	}

	public boolean isExpirationMonthDirty()
	{
		return expirationMonthDirty;
	}

	public boolean isExpirationYearDirty()
	{
		return expirationYearDirty;
	}

	public boolean isPostalCodeDirty()
	{
		return postalCodeDirty;
	}

	public boolean isStateDirty()
	{
		return stateDirty;
	}

	public void setAddress(String address)
	{
		this.address = address;
		addressDirty = true;
	}

	public void setCacheId(String id)
	{
		cacheId = id;
	}

	public void setCardHolder(String cardHolder)
	{
		this.cardHolder = cardHolder;
		cardHolderDirty = true;
	}

	public void setCardNumber(String lastFour)
	{
		// Writes the same field and flag as setLastFour.
		this.lastFour = lastFour;
		cardNumberDirty = true;
	}

	public void setCardType(String cardType)
	{
		this.cardType = cardType;
		cardTypeDirty = true;
	}

	public void setCity(String city)
	{
		this.city = city;
		cityDirty = true;
	}

	public void setClient(Client client)
	{
		this.belongsTo = client;
	}

	public void setExpirationMonth(String month)
	{
		expirationMonth = month;
		expirationMonthDirty = true;
	}

	public void setExpirationYear(String year)
	{
		expirationYear = year;
		expirationYearDirty = true;
	}

	public void setLastFour(String lastFour)
	{
		this.lastFour = lastFour;
		cardNumberDirty = true;
	}

	public void setPostalCode(String postalCode)
	{
		this.postalCode = postalCode;
		postalCodeDirty = true;
	}

	public void setState(String state)
	{
		this.state = state;
		stateDirty = true;
	}

	@Override
	public String toString()
	{
		// Shows only the last four digits, never the full stored number.
		return StoredCardInfo.class.getSimpleName() + "[getLastFour()=" + getLastFour() + "]";
	}

	private static final int CREDIT_CARD_NUMBER_LENGTH_LAST_FOUR = 4;
}
