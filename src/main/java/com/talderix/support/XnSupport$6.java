package com.talderix.support;

import com.google.gson.reflect.TypeToken;

import com.talderix.xnapi.ais.model.AISShip;

import java.util.List;

/**
 * Anonymous subclass that keeps the List<AISShip> type argument available at runtime for JSON
 * parsing.
 */
public class XnSupport$6 extends TypeToken<List<AISShip>> {};
