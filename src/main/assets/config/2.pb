

Passportì ù(¨0j2-1

US visaÿ ÿ(¨0‡j2-2

Schengen visaì ù(¨0j2-3


Japan visaì ì(¨0j2-4