/*
 * Mutable product record for tracking events. It holds title, id, category, colour, a Price, unit
 * price, rating, size, availability and sale flags, a quantity, a list position and four optional
 * lists. Quantity starts at 1 and grows through incrementQuantity or addQuantity, and position
 * defaults to -1 when none is given. The copy constructor duplicates the four lists but shares the
 * Price. equals and hashCode cover the scalar fields and the price but ignore the lists, and
 * parcelling writes the price through Java serialization.
 */
package com.garnolor.android.common.tracking.gtm;

import android.os.Parcel;
import android.os.Parcelable;

import com.garnolor.android.common.model.Price;

import java.util.ArrayList;

public class GTMProduct implements Parcelable
{

    public static final Creator<GTMProduct> CREATOR = new Creator<GTMProduct>()
    {
        @Override
        public GTMProduct createFromParcel(Parcel in)
        {
            return new GTMProduct(in);
        }

        @Override
        public GTMProduct[] newArray(int size)
        {
            return new GTMProduct[ size ];
        }
    };
    public String title;

    public String productId;

    public String category;

    public String color;

    public Price price;

    public double unitPrice;

    public double rating;

    public String size;

    public boolean available;

    public boolean onSale;

    /**
     * Defaults to 1, so a freshly built product counts as a single item until changed.
     */
    public int quantity = 1;

    /**
     * -1 marks a product without a list position; the main constructor also uses it when it gets a
     * null Integer.
     */
    public int position = -1;

    /**
     * May be null. After a parcel round trip, a null value here comes back as an empty list, not
     * null.
     */
    public ArrayList<Boolean> variantFlags;

    public ArrayList<Boolean> optionFlags;

    public ArrayList<String> tags;

    public ArrayList<String> labels;

    public GTMProduct()
    {

    }

    /**
     * Quantity stays at its default of 1, and all four lists stay null until set.
     */
    public GTMProduct(final String title, final String productId, final String category, final Price price, final double unitPrice, final boolean available, final double rating, final String size, final boolean onSale,
            final String color, final Integer position)
    {
        this.title = title;
        this.productId = productId;
        this.category = category;
        this.price = price;
        this.unitPrice = unitPrice;
        this.available = available;
        this.rating = rating;
        this.size = size;
        this.onSale = onSale;
        this.color = color;
        // A null Integer becomes -1; for example, passing 4 stores 4, and passing null stores -1.
        this.position = (position == null ? -1 : position);
    }

    /**
     * Copy constructor
     *
     * @param product product to be copied
     */
    public GTMProduct(final GTMProduct product)
    {
        this.title = product.title;
        this.productId = product.productId;
        this.category = product.category;
        this.color = product.color;
        // The Price reference is shared with the source, so changes to that object show in both
        // products.
        this.price = product.price;
        this.unitPrice = product.unitPrice;
        this.rating = product.rating;
        this.size = product.size;
        this.available = product.available;
        this.onSale = product.onSale;
        this.quantity = product.quantity;
        this.position = product.position;
        // New ArrayLists make the copy's lists independent: adding to one product's list does not
        // touch the other. The elements themselves are shared.
        this.variantFlags = product.variantFlags != null ? new ArrayList<>(product.variantFlags) : null;
        this.optionFlags = product.optionFlags != null ? new ArrayList<>(product.optionFlags) : null;
        this.tags = product.tags != null ? new ArrayList<>(product.tags) : null;
        this.labels = product.labels != null ? new ArrayList<>(product.labels) : null;
    }

    public GTMProduct(Parcel in)
    {
        this.title = in.readString();
        this.productId = in.readString();
        this.category = in.readString();
        this.color = in.readString();
        // The cast relies on writeToParcel having written a Price or null through
        // writeSerializable.
        this.price = (Price) in.readSerializable();
        this.unitPrice = in.readDouble();
        this.rating = in.readDouble();
        this.size = in.readString();
        this.available = in.readByte() != 0;
        this.onSale = in.readByte() != 0;
        this.quantity = in.readInt();
        this.position = in.readInt();
        // readList appends into the list made here, so a list written as null is read back as
        // empty.
        this.variantFlags = new ArrayList<>();
        in.readList(this.variantFlags, Boolean.class.getClassLoader());
        this.optionFlags = new ArrayList<>();
        in.readList(this.optionFlags, Boolean.class.getClassLoader());
        // createStringArrayList returns null for a list written as null, so tags and labels keep
        // null through a round trip, unlike the two flag lists.
        this.tags = in.createStringArrayList();
        this.labels = in.createStringArrayList();
    }

    public void setPosition(int position)
    {
        this.position = position;
    }

    public double getRating()
    {
        return rating;
    }

    public String getSize()
    {
        return size;
    }

    public ArrayList<String> getLabels()
    {
        return labels;
    }

    public String getColor()
    {
        return color;
    }

    public ArrayList<String> getTags()
    {
        return tags;
    }

    @Override
    public boolean equals(final Object o)
    {
        if (this == o) return true;
        // Comparing with getClass means a subclass instance never equals a plain GTMProduct.
        if (o == null || getClass() != o.getClass()) return false;

        GTMProduct that = (GTMProduct) o;

        // Double.compare treats NaN as equal to itself and separates 0.0 from -0.0, which matches
        // the doubleToLongBits hashing below.
        if (Double.compare(that.unitPrice, unitPrice) != 0) return false;
        if (Double.compare(that.rating, rating) != 0) return false;
        if (available != that.available) return false;
        if (onSale != that.onSale) return false;
        if (quantity != that.quantity) return false;
        if (position != that.position) return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (productId != null ? !productId.equals(that.productId) : that.productId != null) return false;
        if (category != null ? !category.equals(that.category) : that.category != null) return false;
        if (color != null ? !color.equals(that.color) : that.color != null) return false;
        if (price != null ? !price.equals(that.price) : that.price != null) return false;
        // The four lists are not compared, so products that differ only in tags, labels or flags
        // count as equal.
        return size != null ? size.equals(that.size) : that.size == null;

    }

    public ArrayList<Boolean> getOptionFlags()
    {
        return optionFlags;
    }

    public ArrayList<Boolean> getVariantFlags()
    {
        return variantFlags;
    }

    public int getQuantity()
    {
        return quantity;
    }

    @Override
    public int hashCode()
    {
        int result;
        long temp;
        result = title != null ? title.hashCode() : 0;
        result = 31 * result + (productId != null ? productId.hashCode() : 0);
        result = 31 * result + (category != null ? category.hashCode() : 0);
        result = 31 * result + (color != null ? color.hashCode() : 0);
        result = 31 * result + (price != null ? price.hashCode() : 0);
        // Folds the high and low 32 bits of the double's bit pattern, the same result
        // Double.hashCode gives.
        temp = Double.doubleToLongBits(unitPrice);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(rating);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (size != null ? size.hashCode() : 0);
        result = 31 * result + (available ? 1 : 0);
        result = 31 * result + (onSale ? 1 : 0);
        result = 31 * result + quantity;
        result = 31 * result + position;
        return result;
    }

    public String getCategory()
    {
        return category;
    }

    public String getProductId()
    {
        return productId;
    }

    public Price getPrice()
    {
        return price;
    }

    public double getUnitPrice()
    {
        return unitPrice;
    }

    public String getTitle()
    {
        return title;
    }

    public int getPosition()
    {
        return position;
    }

    /**
     * Quantity feeds equals and hashCode, so changing it on a product held in a hash-based
     * collection makes it unfindable there. No overflow check is made.
     */
    public void incrementQuantity()
    {
        this.quantity++;
    }

    /**
     * A negative argument lowers the quantity, and no lower bound is enforced.
     */
    public void addQuantity(int quantity)
    {
        this.quantity = this.quantity + quantity;
    }

    public boolean isAvailable()
    {
        return available;
    }

    public boolean isOnSale()
    {
        return onSale;
    }

    public void setRating(double rating)
    {
        this.rating = rating;
    }

    /**
     * Stores the caller's list itself, so later changes by the caller show here.
     */
    public void setLabels(ArrayList<String> labels)
    {
        this.labels = labels;
    }

    public void setTags(ArrayList<String> tags)
    {
        this.tags = tags;
    }

    public void setOptionFlags(ArrayList<Boolean> optionFlags)
    {
        this.optionFlags = optionFlags;
    }

    public void setVariantFlags(ArrayList<Boolean> variantFlags)
    {
        this.variantFlags = variantFlags;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * This write order is mirrored exactly by the Parcel constructor; the Price is written with
     * Java serialization.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.title);
        dest.writeString(this.productId);
        dest.writeString(this.category);
        dest.writeString(this.color);
        dest.writeSerializable(this.price);
        dest.writeDouble(this.unitPrice);
        dest.writeDouble(this.rating);
        dest.writeString(this.size);
        dest.writeByte(this.available ? (byte) 1 : (byte) 0);
        dest.writeByte(this.onSale ? (byte) 1 : (byte) 0);
        dest.writeInt(this.quantity);
        dest.writeInt(this.position);
        dest.writeList(this.variantFlags);
        dest.writeList(this.optionFlags);
        dest.writeStringList(this.tags);
        dest.writeStringList(this.labels);
    }

    public void setQuantity(int quantity)
    {
        this.quantity = quantity;
    }

    public void setCategory(String category)
    {
        this.category = category;
    }

    public void setPrice(Price price)
    {
        this.price = price;
    }
}
