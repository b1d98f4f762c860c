/*
 * Immutable holder for the four strings of one rating comment: the text, a person type, a date and
 * a public name. Any field may be null, since the constructor checks nothing. Equality, hash and
 * string form all cover the same four fields, so two instances built from equal strings are
 * interchangeable as map keys or set entries.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class RatingCommentModel {

	public final String comment;

	public final String personType;

	public final String commentDate;

	public final String publicName;

	public RatingCommentModel(String comment, String personType, String commentDate, String publicName) {
		this.comment = comment;
		this.personType = personType;
		this.commentDate = commentDate;
		this.publicName = publicName;
	}

	public final String getComment() {
		return comment;
	}

	public final String getCommentDate() {
		return commentDate;
	}

	public final String getPersonType() {
		return personType;
	}

	public final String getPublicName() {
		return publicName;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof RatingCommentModel)) {
			return false;
		}
		RatingCommentModel that = (RatingCommentModel) other;
		// Intrinsics.areEqual is null-safe: two null fields count as equal, and a null field never
		// equals a non-null one.
		if (!Intrinsics.areEqual(comment, that.comment)) {
			return false;
		}
		if (!Intrinsics.areEqual(personType, that.personType)) {
			return false;
		}
		if (!Intrinsics.areEqual(commentDate, that.commentDate)) {
			return false;
		}
		if (!Intrinsics.areEqual(publicName, that.publicName)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Each field is folded in with factor 31, and null adds 0. With only publicName set to a
		// string whose hash is h, the result is h; with only comment set to hash c, it is
		// c*31*31*31.
		int result = 0;
		result = 31 * result + (comment != null ? comment.hashCode() : 0);
		result = 31 * result + (personType != null ? personType.hashCode() : 0);
		result = 31 * result + (commentDate != null ? commentDate.hashCode() : 0);
		result = 31 * result + (publicName != null ? publicName.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "RatingCommentModel(comment=" + comment + ", personType=" + personType + ", commentDate=" + commentDate + ", publicName=" + publicName + ')';
	}
}
