/*
 * Describes the type List<elementType> through reflection's ParameterizedType, so code that takes
 * a java.lang.reflect.Type can be given a list element class chosen at runtime; it has no owner
 * type.
 */
package com.dravator.basic.common.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public class Gson2ListParameterizedType implements ParameterizedType {

	public Class elementType;

	public Gson2ListParameterizedType(Class elementType) {

		this.elementType = elementType;
	}

	@Override
	public Type[] getActualTypeArguments() {
		Type[] arguments = new Type[1];
		arguments[0] = elementType;
		return arguments;
	}

	@Override
	public Type getOwnerType() {
		return null;
	}

	@Override
	public Type getRawType() {
		return List.class;
	}

}
