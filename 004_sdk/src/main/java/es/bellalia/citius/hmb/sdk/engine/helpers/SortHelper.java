package es.bellalia.citius.hmb.sdk.engine.helpers;

import es.bellalia.citius.hmb.model.BooleanType;
import es.bellalia.citius.hmb.model.DateType;
import es.bellalia.citius.hmb.model.FloatType;
import es.bellalia.citius.hmb.model.IntegerType;
import es.bellalia.citius.hmb.model.Sort;
import es.bellalia.citius.hmb.model.StringType;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Utility class to work with sorts.
 */
public class SortHelper {
	
	/**
	 * Converts a native object to a Sort instance.
	 * @param nativeObject native object
	 * @return Sort instance
	 */
	public static Sort convertNativeToSort( Object nativeObject ) {
		// Null gives null, not a sort; convertNativeToSortList turns this into an empty list.
		if ( nativeObject == null ) {
			return null;
		}
		
		if ( nativeObject instanceof Integer ) {
			IntegerType s = new IntegerType();
			s.setIntegerValue( (Integer) nativeObject );
			return s;
			
		} else if ( nativeObject instanceof Float ) {
			FloatType s = new FloatType();
			s.setFloatValue( (Float) nativeObject );
			return s;
			
		} else if ( nativeObject instanceof Double ) {
			FloatType s = new FloatType();
			Double v = (Double) nativeObject;
			s.setFloatValue( v.floatValue() );
			return s;
			
		} else if ( nativeObject instanceof Long ) {
			// Long values are treated as timestamps in milliseconds
			DateType s = new DateType();
			// Only the instant comes from the Long; the calendar keeps the default time zone and
			// locale.
			GregorianCalendar gregorianCalendar = new GregorianCalendar(); 
			gregorianCalendar.setTimeInMillis( (Long) nativeObject );
			s.setDateValue( gregorianCalendar );
			return s;
			
		} else if ( nativeObject instanceof Boolean ) {
			BooleanType s = new BooleanType();
			s.setBooleanValue( (Boolean) nativeObject );
			return s;
			
		} else {
			StringType s = new StringType();
			s.setStringValue( nativeObject.toString() );
			return s;
		}
	}
	
	/**
	 * Converts a native object to a list of Sort instances.
	 * @param nativeObject native object
	 * @return list of Sort instance
	 */
	public static List<Sort> convertNativeToSortList( Object nativeObject ) {
		// Always a new mutable list holding zero or one element, never null.
		List<Sort> sortList = new ArrayList<Sort>();
		Sort convertNativeToSort = SortHelper.convertNativeToSort( nativeObject );
		if ( convertNativeToSort != null ) {
			sortList.add( convertNativeToSort );
		}
		return sortList;
	}
}
