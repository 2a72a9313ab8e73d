package com.valvitor.syvitro.app.fragments
