/*
 * Writes a collection as one child element per non-null entry. Each entry is offered to the item
 * helper first and written by the reference helper when the item helper declines. Reading gets a
 * converter for the source. When it reports nullable, its value is returned as is; otherwise the
 * remaining source entries are read into the collection.
 */
package unnamed;

import java.util.Collection;

/**
 * Provides methods to persist any Collection
 */
public class CollectionPersister implements ValueCodec
{
	public final ItemHelper itemHelper;
	public final ReferenceHelper referenceHelper;
	public final String entryName;
	public final DeserializerContext itemType;

	public CollectionPersister(final TypeDescriptor context,
			DeserializerContext containingType,
			final DeserializerContext itemType,
			final String entryName)
	{
		this.itemHelper = new ItemHelper(context, containingType);
		this.referenceHelper = new ReferenceHelper(context, itemType);
		this.entryName = entryName;
		this.itemType = itemType;
	}

	@Override
	public void write(
			final XmlElementNode destination,
			Object value) throws Exception
	{
		@SuppressWarnings("rawtypes")
		final Collection collection = (Collection) value;
		// value must be a Collection or the cast throws. Null entries produce no element.
		for (Object entry : collection)
		{
			if (entry != null)
			{
				final XmlElementNode child = destination.createChild(this.entryName);
				// The child is created before writeItem runs, so each non-null entry yields
				// exactly one child whichever helper writes it.
				if (!writeItem(child, entry))
				{
					this.referenceHelper.write(child, entry);
				}
			}
		}
	}

	@Override
	public Object read(
			final MapReader source,
			Object value) throws Exception
	{
		final TypeConverter converter = this.itemHelper.createConverter(source);
		if (converter.isNullable())
		{
			return converter.getValue();
		}
		// The given collection goes to convert before being filled. A null value is returned
		// unfilled.
		converter.convert(value);
		return value != null ? readRemaining(source, value) : value;
	}

	@Override
	public Object read(final MapReader source) throws Exception
	{
		final TypeConverter converter = this.itemHelper.createConverter(source);
		final Object value = converter.getValue();
		// In this form the collection to fill comes from the converter's getValue.
		return converter.isNullable() ? value : readRemaining(source, value);
	}

	public final boolean writeItem(final XmlElementNode destination, final Object value) throws Exception
	{
		return this.itemHelper.tryWrite(this.itemType, value, destination);
	}

	/**
	 * reads all remaining entries and fills list.
	 */
	@SuppressWarnings("unchecked")
	public final Object readRemaining(
			final MapReader source,
			Object value) throws Exception
	{
		MapReader itemSource = source;
		final Collection collection = (Collection) value;
		// Reads until source.next returns null, adding whatever the reference helper returns for
		// each entry.
		for (; (itemSource = source.next()) != null;)
		{
			collection.add(this.referenceHelper.read(itemSource));
		}
		return value;
	}

}
