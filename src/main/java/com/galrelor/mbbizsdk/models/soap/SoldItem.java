/*
 * Persists one line of a sale as a row in the sold_items table through ORMLite, linked to its Sale
 * by a foreign key column. Identity rests on the id alone, in both equals and hashCode. merge and
 * sameProduct let a caller fold a matching line into an existing one by adding quantities and
 * discounts.
 */
package com.galrelor.mbbizsdk.models.soap;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "sold_items")
public class SoldItem
{
	public static final String COLUMN_PARENT_SALE_ID = "parent_sale_id";

	/**
	 * Primary key of the row; since it is declared with id rather than generatedId, ORMLite
	 * expects the caller to set it before the row is created.
	 */
	@DatabaseField(id = true)
	private int id;

	/**
	 * Stored as the parent sale's id in the parent_sale_id column; with ORMLite's default foreign
	 * handling a queried item carries a Sale with only its id filled in.
	 */
	@DatabaseField(columnName = COLUMN_PARENT_SALE_ID, foreign = true)
	private Sale parentSale;

	@DatabaseField
	private String description;

	@DatabaseField
	private double unitPrice;

	@DatabaseField
	private int quantity;

	@DatabaseField
	private double discountAmount;

	@DatabaseField
	private double itemTax1;

	@DatabaseField
	private double itemTax2;

	@DatabaseField
	private double itemTax3;

	@DatabaseField
	private double itemTax4;

	@DatabaseField
	private double itemTax5;

	@DatabaseField
	private boolean returned;

	@DatabaseField
	private int paymentRefNo;

	@DatabaseField
	private int categoryID;

	@DatabaseField
	private int itemTypeID;

	@DatabaseField
	private int productId;

	public SoldItem()
	{
	}

	/**
	 * Field-by-field copy; parentSale ends up referring to the same Sale instance as in other, not
	 * a new one.
	 */
	public SoldItem(SoldItem other)
	{
		id = other.getId();
		parentSale = other.getParentSale();
		description = other.getDescription();
		unitPrice = other.getUnitPrice();
		quantity = other.getQuantity();
		discountAmount = other.getDiscountAmount();
		itemTax1 = other.getItemTax1();
		itemTax2 = other.getItemTax2();
		itemTax3 = other.getItemTax3();
		itemTax4 = other.getItemTax4();
		itemTax5 = other.getItemTax5();
		returned = other.isReturned();
		paymentRefNo = other.getPaymentRefNo();
		categoryID = other.getCategoryID();
		itemTypeID = other.getItemTypeID();
		productId = other.getProductId();
	}

	/**
	 * Two items are equal when their ids match, whatever their other fields hold; hashCode is
	 * built from the same id, so equal items hash alike.
	 */
	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof SoldItem))
		{
			return false;
		}

		SoldItem other = (SoldItem) o;

		return this.getId() == other.getId();
	}

	public int getCategoryID()
	{
		return categoryID;
	}

	public String getDescription()
	{
		return description;
	}

	public double getDiscountAmount()
	{
		return discountAmount;
	}

	public int getId()
	{
		return id;
	}

	public double getItemTax1()
	{
		return itemTax1;
	}

	public double getItemTax2()
	{
		return itemTax2;
	}

	public double getItemTax3()
	{
		return itemTax3;
	}

	public double getItemTax4()
	{
		return itemTax4;
	}

	public double getItemTax5()
	{
		return itemTax5;
	}

	public int getItemTypeID()
	{
		return itemTypeID;
	}

	public Sale getParentSale()
	{
		return parentSale;
	}

	public int getPaymentRefNo()
	{
		return paymentRefNo;
	}

	public int getProductId()
	{
		return productId;
	}

	public int getQuantity()
	{
		return quantity;
	}

	public double getUnitPrice()
	{
		return unitPrice;
	}

	@Override
	public int hashCode()
	{
		return id * 29;
	}

	public boolean isReturned()
	{
		return returned;
	}

	/**
	 * Adds the quantity and discountAmount of the incoming item to this item
	 * @param item to be merged
	 * @return true if SoldItem was merged, false if not
	 */
	public boolean merge(SoldItem item)
	{
		if (sameProduct(item))
		{
			// Taxes are replaced by the incoming item's values rather than summed. Example: this
			// has quantity 2 and discount 4.0, item has quantity 1 and discount 2.0; sameProduct
			// passes because 4.0 / 2 equals 2.0, and afterwards this holds quantity 3 and discount
			// 6.0.
			quantity += item.getQuantity();
			discountAmount += item.discountAmount;
			itemTax1 = item.itemTax1;
			itemTax2 = item.itemTax2;
			itemTax3 = item.itemTax3;
			itemTax4 = item.itemTax4;
			itemTax5 = item.itemTax5;
			return true;
		}
		return false;
	}

	/**
	 * Matches on product id, exact unit price and returned flag. It also compares this item's
	 * discount divided by its own quantity with the other item's whole discount, so a one-unit
	 * incoming item matches when its discount equals this item's per-unit discount. The division
	 * is done in double arithmetic, so a quantity of zero yields infinity or NaN rather than an
	 * exception.
	 */
	public boolean sameProduct(SoldItem other)
	{
		return this.getProductId() == other.getProductId()
				&& this.getUnitPrice() == other.getUnitPrice()
				&& this.getDiscountAmount() / quantity == other.getDiscountAmount()
				&& this.isReturned() == other.isReturned();
	}

	public void setCategoryID(int categoryID)
	{
		this.categoryID = categoryID;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public void setDiscountAmount(double discount)
	{
		this.discountAmount = discount;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public void setItemTax1(double tax)
	{
		itemTax1 = tax;
	}

	public void setItemTax2(double tax)
	{
		itemTax2 = tax;
	}

	public void setItemTax3(double tax)
	{
		itemTax3 = tax;
	}

	public void setItemTax4(double tax)
	{
		itemTax4 = tax;
	}

	public void setItemTax5(double tax)
	{
		itemTax5 = tax;
	}

	public void setItemTypeID(int itemTypeID)
	{
		this.itemTypeID = itemTypeID;
	}

	public void setParentSale(Sale parentSale)
	{
		this.parentSale = parentSale;
	}

	public void setPaymentRefNo(int paymentRefNo)
	{
		this.paymentRefNo = paymentRefNo;
	}

	public void setProductId(int productId)
	{
		this.productId = productId;
	}

	public void setQuantity(int quantity)
	{
		this.quantity = quantity;
	}

	public void setReturned(boolean returned)
	{
		this.returned = returned;
	}

	public void setUnitPrice(double unitPrice)
	{
		this.unitPrice = unitPrice;
	}

}
